/*
 * Pairs a nullable title with a nullable, mutable list of ZsDataBean entries.
 */
package com.lornenex.module.zhonggaoxie

data class PeiXunBanRspBean(
    var title: String?,
    var zs_data: MutableList<ZsDataBean>?
)
