/*
 * Wraps one image URL as a banner item and hands it back unchanged whenever the banner asks for
 * it.
 */
package com.lornenex.module.course.model

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

class CoursePhotoViewBannerData(private var url: String) : SimpleBannerInfo() {
    override fun getXBannerUrl(): String {
        return url
    }

}
