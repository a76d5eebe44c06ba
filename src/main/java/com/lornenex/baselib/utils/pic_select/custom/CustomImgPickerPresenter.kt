package com.lornenex.baselib.utils.pic_select.custom

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lornenex.baselib.utils.ToastUtils
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.presenter.IPickerPresenter

/**
 * The app's side of YImagePicker: loads each item (by its uri, else its path) with Glide, as a
 * centre-cropped square of the given size in the grid and whole in the full-screen preview, and
 * shows the picker's tips as toasts.
 */
class CustomImgPickerPresenter : IPickerPresenter {

    override fun displayImage(view: View, item: ImageItem, size: Int, fullScreen: Boolean) {
        val imageView = view as? ImageView ?: return
        val request = Glide.with(imageView).load(item.uri ?: item.path)
        if (fullScreen) {
            request.into(imageView)
        } else {
            request.override(size).centerCrop().into(imageView)
        }
    }

    override fun tip(context: Context?, msg: String?) {
        if (context != null && msg != null) {
            ToastUtils.showShort(context, msg)
        }
    }
}
