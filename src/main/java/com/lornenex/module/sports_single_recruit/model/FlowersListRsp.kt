/*
 * Flowers list response; total is a String, and flower_data may be null.
 */
package com.lornenex.module.sports_single_recruit.model

data class FlowersListRsp(
    var total: String? = null,
    var title: String? = null,
    var flower_data: List<FlowersData>? = null
)
