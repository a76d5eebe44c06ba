/*
 * Holds the same ad fields as TopAdData without action_pic, and does not extend SimpleBannerInfo,
 * so it supplies no banner image URL.
 */
package com.lornenex.module.coach.model

data class TopAdDatas(

    var ad_go_action: String? = null,
    var ad_go_action_id: String? = null,
    var ad_go_action_text: String? = null,
    var ad_id: String? = null,
    var ad_name: String? = null,
    var ad_pic: String? = null,
    var ad_pic_height: String? = null,
    var ad_pic_width: String? = null,
    var ad_status: String? = null,
    var jump_time: String? = null
)
