/*
 * Models one banner ad so that XBanner can display it, with the image link as the banner URL.
 */
package com.alranex.adulteducation.model

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

data class AdTop(
    var ad_go_action: String? = null,
    var ad_go_action_id: String? = null,
    var ad_go_action_text: String? = null,
    var ad_id: String? = null,
    /**
     * 广告名
     */
    var ad_name: String? = null,
    /**
     * 广告图链接
     */
    var ad_pic: String? = null,
    var ad_pic_height: String? = null,
    var ad_pic_width: String? = null,
    var jump_time: String? = null
) : SimpleBannerInfo() {
    override fun getXBannerUrl(): Any {
        // The return type is non-null Any, so a missing ad_pic becomes an empty string rather than
        // null.
        return ad_pic ?: ""
    }

}
