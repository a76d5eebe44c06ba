/*
 * Carries the gz_info_data list of ZBXScoreItemBean entries, nullable and null by default.
 */
package com.lornenex.module.zhongbaoxie

data class ZBXGzRsp(
    val gz_info_data: List<ZBXScoreItemBean>? = null
)
