/*
 * Opens the image picker for yxz only when yxz_xg_status is exactly "Y", otherwise the tap is
 * ignored.
 */
package com.lornenex.module.jg_newCourse

import com.lornenex.common.utils.TakePhotoUtils
import com.luck.picture.lib.config.PictureMimeType

class TopInfoPhotoClick(
    private val topData: NewJGEUserInfoBean.ManyDataBean.UserDataBean,
    private val activity: NewJgEditCoachInfoActivity
) : () -> Unit {
    override fun invoke() {
        // Any other value, including null, returns before the picker is configured.
        if (topData.yxz_xg_status != "Y") return
        // Turns on crop, limits the picker to images, sets aspect values of 62 and 88, and then
        // shows the dialog on the activity.
        TakePhotoUtils
            .setEnableCrop(true)
            .notVideo()
            .setOpenGallery(PictureMimeType.ofImage())
            .setWithAspectRatio(62, 88)
            .showDialog(activity)
    }
}
