/*
 * One entry of a flowers list: user fields, flower count, action fields and rank, all nullable
 * Strings, so flower_num and rank need parsing before numeric sorting.
 */
package com.lornenex.module.sports_single_recruit.model

data class FlowersData(
    var uid: String? = null,
    var flower_num: String? = null,
    var realname: String? = null,
    var renzheng_item: String? = null,
    var touxiang: String? = null,
    var action: String? = null,
    var action_id: String? = null,
    var rank: String? = null
)
