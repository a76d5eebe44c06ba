/*
 * Holds one advertisement's details as mutable strings that default to null.
 */
package com.lornenex.module.user_space.model

/**
 * Equality and copy() cover all nine constructor fields.
 */
data class TeenagerTopAd(
    var ad_go_action: String? = null,
    var ad_go_action_id: String? = null,
    var ad_go_action_text: String? = null,
    var ad_id: String? = null,
    var ad_name: String? = null,
    var ad_pic: String? = null,
    var ad_pic_height: String? = null,
    var ad_pic_width: String? = null,
    var jump_time: String? = null,
)
