/*
 * Holds a nullable CoachData value and five nullable string fields, each defaulting to null.
 */
package com.lornenex.module.user_space.model

data class InfoData(
    var coach_data: CoachData? = null,
    var realname: String? = null,
    var space_zan: String? = null,
    var touxiang: String? = null,
    var touxiang_bg: String? = null,
    var view_num: String? = null
)
