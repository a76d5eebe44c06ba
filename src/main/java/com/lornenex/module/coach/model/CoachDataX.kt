/*
 * Coach record whose eight string fields are all required and never null.
 */
package com.lornenex.module.coach.model

data class CoachDataX(
    var action: String,
    var action_id: String,
    var action_text: String,
    var level_pic: String,
    var coach_rank: String,
    var realname: String,
    var touxiang: String,
    var image_display: String
)
