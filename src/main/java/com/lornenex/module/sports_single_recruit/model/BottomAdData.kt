/*
 * Describes one banner advertisement and hands its picture to an XBanner carousel.
 */
package com.lornenex.module.sports_single_recruit.model

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

data class BottomAdData(
    var ad_go_action: String?,
    var ad_go_action_id: String?,
    var ad_go_action_text: String?,
    var ad_id: String?,
    var ad_name: String?,
    var ad_pic: String?,
    var ad_pic_height: String?,
    var ad_pic_width: String?,
    var jump_time: String?
):SimpleBannerInfo() {
    override fun getXBannerUrl(): Any {
      // A null ad_pic becomes an empty string because getXBannerUrl must return a non-null Any.
      return  ad_pic?:""
    }
}
