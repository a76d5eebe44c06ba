/*
 * Carries one ad's nullable string fields and supplies its picture to XBanner as a banner item.
 */
package com.lornenex.module.user_space.model

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

data class TeenagerMiddleAd(
    var ad_go_action: String? = null,
    var ad_go_action_id: String? = null,
    var ad_go_action_text: String? = null,
    var ad_id: String? = null,
    var ad_name: String? = null,
    var ad_pic: String? = null,
    var ad_pic_height: String? = null,
    var ad_pic_width: String? = null,
    var jump_time: String? = null,
): SimpleBannerInfo(){
    override fun getXBannerUrl(): String {
        // A null ad_pic gives an empty string, because this override must return a non-null
        // String.
        return ad_pic?:""
    }
}
