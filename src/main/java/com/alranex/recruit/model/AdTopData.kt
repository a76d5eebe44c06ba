/*
 * Holds one banner ad as nullable strings and plugs it into the XBanner library through
 * SimpleBannerInfo.
 */
package com.alranex.recruit.model

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

data class AdTopData(var ad_go_action: String?,
                     var ad_go_action_id: String?,
                     var ad_go_action_text: String?,
                     var ad_id: String?,
                     var ad_name: String?,
                     var ad_pic: String?,
                     var ad_pic_height: String?,
                     var ad_pic_width: String?,
                     var jump_time: String?) : SimpleBannerInfo() {
    /**
     * XBanner reads the image from here. A null ad_pic becomes an empty string, so it never
     * receives null.
     */
    override fun getXBannerUrl(): Any {
        return ad_pic?:""
    }
}
