/*
 * Same steps as TopInfoPhotoClick: the tap does nothing unless yxz_xg_status equals "Y", otherwise
 * the image picker dialog opens.
 */
package com.lornenex.module.jg_newCourse

import com.lornenex.common.utils.TakePhotoUtils
import com.luck.picture.lib.config.PictureMimeType

class TopInfoPhotoClickAlt(
    private val topData: NewJGEUserInfoBean.ManyDataBean.UserDataBean,
    private val activity: NewJgEditCoachInfoActivity
) : () -> Unit {
    override fun invoke() {
        // A null status also fails the check, so the tap returns without showing anything.
        if (topData.yxz_xg_status != "Y") return
        TakePhotoUtils
            .setEnableCrop(true)
            .notVideo()
            .setOpenGallery(PictureMimeType.ofImage())
            .setWithAspectRatio(62, 88)
            .showDialog(activity)
    }
}
