/*
 * Holds one top banner ad as nullable strings and feeds its picture to the XBanner carousel via
 * SimpleBannerInfo.
 */
package com.lornenex.module.higher_education_course.model

import androidx.compose.runtime.internal.StabilityInferred
import com.stx.xhb.xbanner.entity.SimpleBannerInfo

@StabilityInferred(parameters = 0)
data class AdTopData(
    var ad_go_action: String? = null,
    var ad_go_action_id: String? = null,
    var ad_go_action_text: String? = null,
    var ad_id: String? = null,
    var ad_pic: String? = null,
    var ad_pic_height: String? = null,
    var ad_pic_width: String? = null,
    var jump_time: String? = null,
) : SimpleBannerInfo() {
    override fun getXBannerUrl(): String? {
        // A null ad_pic yields an empty string, so the banner never receives null.
        return ad_pic ?: ""
    }
}
