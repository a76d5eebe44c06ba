/*
 * Holds one banner ad's fields as nullable strings and hands its picture URL to the XBanner view
 * through SimpleBannerInfo.
 */
package com.lornenex.module.higher_education_course.model

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

data class MiddleTopData(
    var ad_go_action: String? = null,
    var ad_go_action_id: String? = null,
    var ad_go_action_text: String? = null,
    var ad_id: String? = null,
    var ad_pic: String? = null,
    var ad_pic_height: String? = null,
    var ad_pic_width: String? = null,
    var jump_time: String? = null
): SimpleBannerInfo(){
    override fun getXBannerUrl(): String {
        // A missing picture gives an empty URL, not null.
        return ad_pic ?: ""
    }
}
