/*
 * Entry points for viewing images: a single URL goes through FocusLink's "pic" action, while a
 * list of images, optionally with text for each image, opens a photo-view activity at the given
 * position.
 */
package com.lornenex.common.widget

import android.app.Activity
import com.lornenex.common.startCommentPhotoViewActivity
import com.lornenex.common.startCommonPhotoViewTextActivity
import com.lornenex.sporteducation.focuslink.FocusLink

object PhotoViewDialog {

    fun showDialog(context: Activity, url: String) {
        FocusLink.handleAction(context, "pic", url, "")
    }

    fun showPhoto(context: Activity, list: List<String>, position: Int) {
        context.startCommentPhotoViewActivity(list, position)
    }

    fun showPhoto(context: Activity, pic: List<String>, text: List<String>, position: Int) {
        context.startCommonPhotoViewTextActivity(pic, text, position)
    }
}
