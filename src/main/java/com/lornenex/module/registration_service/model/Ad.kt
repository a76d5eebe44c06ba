/*
 * Banner item for the XBanner library, built from server ad fields that are all nullable strings.
 */
package com.lornenex.module.registration_service.model

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

data class Ad(
    var ad_go_action: String? = null,
    var ad_go_action_text: String? = null,
    var ad_go_value: String? = null,
    var ad_pic: String? = null,
    var ad_pic_height: String? = null,
    var ad_pic_width: String? = null
) : SimpleBannerInfo() {
    /**
     * The override must return a non-null String, so a missing picture gives an empty URL.
     */
    override fun getXBannerUrl(): String {
        return ad_pic ?: ""
    }
}
