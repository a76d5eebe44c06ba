/*
 * Holds a navigation entry and optional ad details, all as strings, even picture sizes and jump
 * time.
 */
package com.lornenex.module.coach.model

/**
 * Only the ad fields default to null; the five others must be given.
 */
data class NavData(
    var ad_go_action: String? = null,
    var ad_go_action_id: String? = null,
    var ad_go_action_text: String? = null,
    var ad_id: String? = null,
    var ad_name: String? = null,
    var ad_pic: String? = null,
    var ad_pic_height: String? = null,
    var ad_pic_width: String? = null,
    var ad_status: String? = null,
    var jump_time: String? = null,
    var action: String,
    var action_id: String,
    var action_text: String,
    var key_name: String,
    var key_pic: String
)
