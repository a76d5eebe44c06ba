/*
 * Describes one XBanner advertisement: picture, size and jump target, all as nullable strings.
 */
package com.lornenex.module.sports_single_recruit.model

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

data class TopAdData(
    var ad_go_action: String? = null,
    var ad_go_action_id: String? = null,
    var ad_go_action_text: String? = null,
    var ad_id: String? = null,
    var ad_pic: String? = null,
    var ad_pic_height: String? = null,
    var ad_pic_width: String? = null,
    var jump_time: String? = null
) : SimpleBannerInfo(){
    override fun getXBannerUrl(): Any {
        // A null ad_pic yields an empty string, never null.
        return ad_pic?:""
    }
}
