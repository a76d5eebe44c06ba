/*
 * Holds one ad entry that the XBanner library can display directly: it extends SimpleBannerInfo
 * and supplies ad_pic as the banner image URL.
 */
package com.lornenex.module.coach.model

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

data class TopAdData(
    var action_pic: String? = "",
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
) : SimpleBannerInfo() {
    override fun getXBannerUrl(): String? {
        // A null ad_pic yields an empty string instead of null.
        return ad_pic ?: ""
    }
}
