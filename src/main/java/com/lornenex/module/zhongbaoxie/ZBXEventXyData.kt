/*
 * Nullable-by-default holder for one record. It includes an optional list of ZBXItmeArrData
 * entries alongside its string fields.
 */
package com.lornenex.module.zhongbaoxie

data class ZBXEventXyData(
    val cj_color: String? = null,
    val cj_name: String? = null,
    val cj_score: String? = null,
    val fenzhan_name: String? = null,
    val itmeArr: List<ZBXItmeArrData>? = null,
    val type: String? = null
)
