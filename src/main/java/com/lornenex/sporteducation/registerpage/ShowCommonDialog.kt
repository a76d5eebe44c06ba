/*
 * Shows a full-screen, non-cancelable dialog with two buttons labelled from the first entry of
 * tag_1_data and of tag_2_data. Each button dismisses the dialog and then runs its entry's action
 * through FocusLink, while the close icon only dismisses. showDialog does nothing when the user
 * data is null. Otherwise it hands bindDialogContent to CustomDialog, which wires all three
 * clickable views.
 */
package com.lornenex.sporteducation.registerpage

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterUserDataBean
import com.kongzue.dialog.v3.CustomDialog

object ShowCommonDialog {

    /**
     * If the dialog view is null, nothing is bound. A missing or empty list gives that button an
     * empty label, but its click still dismisses the dialog.
     */
    private fun bindDialogContent(
        dataRsp: SelfCenterUserDataBean,
        context: Activity,
        dialog: CustomDialog,
        view: View?
    ) {
        if (view != null) {
            val btLeft: StateButton = view.findViewById(R.id.btLeft)
            val btRight: StateButton = view.findViewById(R.id.btRight)
            val tag1Title = dataRsp.tag_1_data?.getOrNull(0)?.title ?: ""
            btLeft.text = tag1Title
            val tag2Title = dataRsp.tag_2_data?.getOrNull(0)?.title ?: ""
            btRight.text = tag2Title
            btLeft.setOnClickListener { onLeftButtonClick(dialog, dataRsp, context, it) }
            btRight.setOnClickListener { onRightButtonClick(dialog, dataRsp, context, it) }
            view.findViewById<View>(R.id.ivClose).setOnClickListener { onCloseClick(dialog, it) }
        }

    }

    private fun onLeftButtonClick(
        dialog: CustomDialog,
        dataRsp: SelfCenterUserDataBean,
        context: Activity,
        view: View
    ) {
        // The dialog is dismissed first, so it closes even when there is no entry to act on.
        dialog.doDismiss()
        // An action runs only when tag_1_data has at least one entry; that first entry's action
        // and action_id go to FocusLink.
        if (!dataRsp.tag_1_data.isNullOrEmpty()) {
            val data = dataRsp.tag_1_data?.get(0)
            data?.let {
                FocusLink.handleAction(context, it.action, it.action_id, "")
            }
        }
    }

    private fun onRightButtonClick(
        dialog: CustomDialog,
        dataRsp: SelfCenterUserDataBean,
        context: Activity,
        view: View
    ) {
        // The right button uses the first tag_2_data entry, with the same dismiss-then-act order
        // as the left one.
        dialog.doDismiss()
        if (!dataRsp.tag_2_data.isNullOrEmpty()) {
            val data = dataRsp.tag_2_data?.get(0)
            data?.let {
                FocusLink.handleAction(context, it.action, it.action_id, "")
            }
        }
    }

    private fun onCloseClick(
        dialog: CustomDialog,
        view: View
    ) {
        dialog.doDismiss()
    }

    /**
     * The context must be an AppCompatActivity, or the cast throws; back press cannot close the
     * dialog because it is set non-cancelable.
     */
    fun showDialog(userData: SelfCenterUserDataBean?, context: Activity) {
        userData?.let {
            CustomDialog.show(
                context as AppCompatActivity,
                R.layout.dialog_jigou_register
            ) { dialog, view ->
                bindDialogContent(
                    it,
                    context,
                    dialog,
                    view
                )
            }
                .setFullScreen(true)
                .setCancelable(false)
        }
    }
}
