/*
 * Shows full-screen DialogX custom dialogs whose body is Compose content, hosted in a view-binding
 * layout. Each show call inflates a fresh binding and sets the Compose content when the dialog
 * binds its view. The created dialog is stored in the shared field. The caller's action runs only
 * when the content reports true.
 */
package com.lornenex.sporteducation.dialog

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.lornenex.module.sports_single_recruit.model.ActionData
import com.lornenex.sporteducation.databinding.AcComposeViewBinding
import com.lornenex.sporteducation.pager.homev4.HomeCheckPassTimeBean
import com.lornenex.sporteducation.selfcenter.pagers.showVipClose
import com.lornenex.sporteducation.selfcenter.pagers.showVipFree
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

object Dialogs {
    /**
     * Holds the most recently shown dialog from either method; each call overwrites it and nothing
     * here clears it on dismiss.
     */
    var dialog: CustomDialog? = null

    fun showCloseDialog(activity: Activity, data: HomeCheckPassTimeBean, click: () -> Unit) {
        val binding = AcComposeViewBinding.inflate(activity.layoutInflater)
        dialog = CustomDialog.build().setCustomView(object : OnBindView<CustomDialog?>(binding.root) {
            // The dialog parameter shadows the object's field, so dismiss acts on the instance
            // being bound, not on whichever dialog was stored last.
            override fun onBind(dialog: CustomDialog?, v: View) {
                // The content is set on bind. The caller's click runs only when the dialog reports
                // true, after dialog?.dismiss() has been called.
                binding.composeView.setContent {
                    showVipClose(data) {
                        dialog?.dismiss()
                        if (it) click()
                    }
                }
            }
        }).setEnterAnimDuration(0).setMaskColor(Color.parseColor("#90000000")).setFullScreen(true).show()
    }

    fun showFreeDialog(activity: Activity, data: ActionData, click: () -> Unit) {
        val binding = AcComposeViewBinding.inflate(activity.layoutInflater)
        dialog = CustomDialog.build().setCustomView(object : OnBindView<CustomDialog?>(binding.root) {
            override fun onBind(dialog: CustomDialog?, v: View) {
                binding.composeView.setContent {
                    // Same flow as showCloseDialog: dismiss first, then run click only when the
                    // content's callback passes true.
                    showVipFree(data) {
                        dialog?.dismiss()
                        if (it) click()
                    }
                }
            }
        }).setEnterAnimDuration(0).setMaskColor(Color.parseColor("#90000000")).setFullScreen(true).show()
    }
}
