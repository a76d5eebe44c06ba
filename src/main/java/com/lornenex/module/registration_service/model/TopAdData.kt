/*
 * Banner ad entry whose picture URL is handed to XBanner, with an empty string used when no
 * picture is set.
 */
package com.lornenex.module.registration_service.model

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

data class TopAdData(
    var ad_id:String?=null,
    var ad_pic:String?=null,
    var ad_pic_width:String?=null,
    var ad_pic_height:String?=null,
    var ad_go_action:String?=null,
    var ad_go_action_text:String?=null,
    var ad_go_action_id:String?=null,
    var jump_time:String?=null
):SimpleBannerInfo(){
    /**
     * A null ad_pic becomes "" rather than null.
     */
    override fun getXBannerUrl(): String = ad_pic?:""
}
