/*
 * Lets the user pick or take a photo for this screen's image and uploads it. Tapping imgPhoto asks
 * for photo permission and opens a cropping picker. onActivityResult pulls a file path from
 * whichever flow returned. uploadPicture sends that file, records the returned address in
 * presenter.params["pic"] and shows it in imgPhoto.
 */
package com.lornenex.module.yijiax

import android.content.Intent
import android.text.TextUtils
import com.lornenex.baselib.requestPhotoPermission
import com.lornenex.baselib.utils.UcropUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.load
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcYijiaxBaomingBinding
import com.luck.picture.lib.config.PictureMimeType
import com.wildma.idcardcamera.camera.IDCardCamera
import com.yalantis.ucrop.UCrop
import java.io.File

class YijiaXBaoMingActivity :
    BaseDataBindActivity<AcYijiaxBaomingBinding, YijiaXBaoMingView, YijiaXBaoMingPresenter>(),
    YijiaXBaoMingView {
    override fun createPresenter() {
        presenter = YijiaXBaoMingPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_yijiax_baoming
    }

    override fun initViews() {
        binding.imgPhoto.setOnClickListener {
            onSelectPhotoClick()
        }
    }

    private fun onSelectPhotoClick() {
        requestPhotoPermission {
            // Cropping is on and fixed to a 103:138 aspect ratio, and the gallery offers images
            // only.
            TakePhotoUtils.setEnableCrop(true).setWithAspectRatio(103, 138)
                .setOpenGallery(PictureMimeType.ofImage())
                .showDialog(this@YijiaXBaoMingActivity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is checked before requestCode, so any result with code 17 takes this branch
        // whatever request produced it.
        if (resultCode == 17) {
            //获取图片路径
            val picturePath: String? = IDCardCamera.getImagePath(data)
            if (!TextUtils.isEmpty(picturePath)) {
                picturePath?.let {
                    uploadPicture(it)
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // The crop output path is read only when data is present; null data or a null path
            // uploads nothing.
            val data1 =
                data?.let { UcropUtils.getOutputPath(it) }
            data1?.let {
                uploadPicture(it)
            }
        } else {
            // Any other result goes to TakePhotoUtils with both codes; null data or a null
            // returned file skips the upload.
            val imagePathList = data?.let {
                TakePhotoUtils.photoFileActiviResult(
                    resultCode,
                    requestCode,
                    it
                )
            }
            if (imagePathList != null) {
                val path = imagePathList.absolutePath
                uploadPicture(path)
            }
        }
    }

    private fun uploadPicture(path: String) {
        // A new CoachPresenter is made for each upload. The callback stores the address, or an
        // empty string when it is null, replacing any earlier pic.
        CoachPresenter().uploadPic3(File(path), "jg_space_background_pic") {
            presenter.params["pic"] = it.orEmpty()
            binding.imgPhoto.load(it)
        }

    }
}
