/*
 * Carries the same nullable string ad fields as TeenagerMiddleAd, but as a plain data class with
 * no banner supertype.
 */
package com.lornenex.module.user_space.model

data class TeenagerSearchRightAd(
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
