/*
 * Pairs a nullable title with a nullable list of JigouData entries, any of which may be null.
 */
package com.lornenex.module.new_jineng.bean

data class KaoDianListRsp(
    val jigou_data: List<JigouData?>?,
    val title: String?
)
