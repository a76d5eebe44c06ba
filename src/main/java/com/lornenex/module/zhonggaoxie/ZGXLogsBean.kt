/*
 * Holds a title with an optional list of TjDataBean entries.
 */
package com.lornenex.module.zhonggaoxie

data class ZGXLogsBean(
    var title: String?,
    var tj_data: List<TjDataBean>?
)
