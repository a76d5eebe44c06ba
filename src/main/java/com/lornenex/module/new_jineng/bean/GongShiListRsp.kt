/*
 * Holds one response of score entries, with an optional title and share data.
 */
package com.lornenex.module.new_jineng.bean

import com.lornenex.baselib.beans.ShareBean

data class GongShiListRsp(
    val score_data: List<HomeTagGongSHi>?,
    val title: String?,
    val share_data: ShareBean?
)
