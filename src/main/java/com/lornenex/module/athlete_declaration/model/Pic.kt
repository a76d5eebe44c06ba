/*
 * Holds one photo whose pic URL feeds a banner slide, with null becoming an empty string.
 */
package com.lornenex.module.athlete_declaration.model

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

data class Pic(
    var apply_detail_photo_id: String? = null,
    var pic: String? = null
) : SimpleBannerInfo() {
    override fun getXBannerUrl(): String {
        return pic ?: ""
    }

}
