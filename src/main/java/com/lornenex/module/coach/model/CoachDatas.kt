/*
 * Coach record whose fields all default to null, so it can be built from partial data.
 */
package com.lornenex.module.coach.model

data class CoachDatas(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var belong_realname: String? = null,
    var coach_rank: String? = null,
    var image_display: String? = null,
    var realname: String? = null,
    var skill_item: String? = null
)
