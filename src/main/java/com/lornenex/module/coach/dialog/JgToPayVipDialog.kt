/*
 * Shows a centred dialog whose title and pay action come from vipInfo, which is set before show().
 * Cancel only dismisses. Pay dismisses and then hands vipInfo's action fields to
 * FocusLink.handleAction. With vipInfo null, the title keeps its layout text and pay only
 * dismisses.
 */
package com.lornenex.module.coach.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lornenex.impl.BaseDialogFragment
import com.lornenex.module.coach.model.IsToPayVipRsp
import com.lornenex.sporteducation.databinding.DialogNewjgNovipBinding
import com.lornenex.sporteducation.focuslink.FocusLink

class JgToPayVipDialog : BaseDialogFragment() {

    var vipInfo: IsToPayVipRsp? = null

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The dialog is dismissed before the action runs, so any screen the action opens is not
     * covered by this dialog.
     */
    private fun onActionClick(view: View) {
        dismiss()
        vipInfo?.let {
            FocusLink.handleAction(context, it.action, it.action_id, it.action_text)
        }

    }

    override fun getGravity(): Int {
        return Gravity.CENTER

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val viewBinding = DialogNewjgNovipBinding.inflate(layoutInflater, container, false)
        viewBinding.cancelText.setOnClickListener {
            onCloseClick(it)
        }
        // vipInfo is read once while the view is created, so a later change does not update the
        // title.
        vipInfo?.let {
            viewBinding.titleText.setText(it.message)
        }
        viewBinding.payButton.setOnClickListener {
            onActionClick(it)
        }
        return viewBinding.root
    }

    companion object {}

}
