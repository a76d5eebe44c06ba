/*
 * Groups a nullable list of LiveData, a nullable list of nested LiveTypeData name/value pairs, and
 * a nullable title.
 */
package com.lornenex.module.live.bean

data class LiveListRsp(
    val live_data: List<LiveData>?,
    val live_type_data: List<LiveTypeData>?,
    val title: String?
) {
    data class LiveTypeData(
        val dict_name: String?,
        val dict_value: String?
    )
}
