package com.lornenex.common.widget.ninegridview.base

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.lornenex.common.startCommentPhotoViewActivity
import com.lornenex.common.widget.ninegridview.bean.NineGridItem
import com.lornenex.sporteducation.utils.GlideUtils

/**
 * Supplies a nine-grid with its pictures: the grid shows each thumbnail, and a tap opens the large
 * pictures in the photo viewer at the tapped one.
 */
open class NineGridViewAdapter(val imageInfo: List<NineGridItem>) {

    open fun onDisplayImage(context: Context, imageView: ImageView, item: NineGridItem) {
        GlideUtils.loadImage(context, item.thumbUrl, imageView)
    }

    open fun onImageItemClick(context: Context, index: Int) {
        (context as? Activity)?.startCommentPhotoViewActivity(imageInfo.map { it.bigImageUrl }, index)
    }
}
