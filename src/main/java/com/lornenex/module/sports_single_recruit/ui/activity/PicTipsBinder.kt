/*
 * Binds the tips_custom_pic layout for a CustomDialog, putting an image from a resource id, a URL
 * or a file into ivPic. Clicking either the image or the dialog's root view dismisses the dialog.
 */
package com.lornenex.module.sports_single_recruit.ui.activity

import android.view.View
import android.widget.ImageView
import com.lornenex.common.load
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.io.File

internal class PicTipsBinder(
    private val resId: Int?,
    private val url: String?,
    private val file: File?,
    private val activity: SportsSingleRecritActivity,
) : OnBindView<CustomDialog>(R.layout.tips_custom_pic) {

    private fun dismissOnRootClick(dialog: CustomDialog?, view: View?) {
        dialog?.dismiss()
    }

    private fun dismissOnImageClick(dialog: CustomDialog?, view: View?) {
        dialog?.dismiss()
    }

    override fun onBind(dialog: CustomDialog?, v: View?) {
        val pic = v?.findViewById<ImageView>(R.id.ivPic)
        // The three sources are not exclusive: each non-null one is applied, in the order
        // resource, URL, file, to the same ImageView, so passing several makes them compete for
        // it.
        if (resId != null) {
            pic?.setImageResource(resId)
        }
        if (url != null) {
            pic?.load(url)
        }
        if (file != null) {
            GlideUtils.loadFile(activity, file, pic)
        }
        pic?.setOnClickListener { view -> dismissOnImageClick(dialog, view) }

        v?.setOnClickListener { view -> dismissOnRootClick(dialog, view) }
    }

}
