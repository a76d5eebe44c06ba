/*
 * Builds a confirm dialog with a title, optional top text, and cancel and confirm buttons. Callers
 * set the public fields through one of the two factories before showing it, and onCreateView reads
 * them once when it inflates the layout. Confirm, or the single button when showButtons is false,
 * dismisses the dialog and then runs clickYes. Cancel only dismisses.
 */
package com.lornenex.module.coach.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.impl.BaseDialogFragment
import com.lornenex.sporteducation.databinding.DialogNewNewmessageBinding

class NewMessageDialog : BaseDialogFragment() {

    companion object {

        /**
         * Sets the title, the confirm label and the callback. topText stays empty, so tvTop is
         * hidden.
         */
        fun createDialog(title: String, rigbt: String, click: () -> Unit): NewMessageDialog {
            val dialog = NewMessageDialog()
            dialog.title = title
            dialog.confirmText = rigbt
            dialog.clickYes = click
            return dialog
        }

        /**
         * clickYes is assigned before init runs, so init can still replace it or set any other
         * field, such as the backgrounds or topText.
         */
        fun createDialogWith(init: (NewMessageDialog) -> Unit, click: () -> Unit): NewMessageDialog {
            val dialog = NewMessageDialog()
            dialog.clickYes = click
            init(dialog)
            return dialog
        }
    }

    var title: String? = null

    var cancelBackground: Drawable? = null

    var confirmBackground: Drawable? = null

    var clickYes: () -> Unit = {}

    var confirmText = ""

    var topText = ""

    private var showButtons = true


    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogNewNewmessageBinding.inflate(layoutInflater, container, false)
        binding.cancelButton.setOnClickListener(::dismissOnClick)
        // A null drawable keeps the layout's own background for that button.
        cancelBackground?.let { binding.cancelButton.setBackgroundDrawable(it) }
        confirmBackground?.let { binding.confirmButton.setBackgroundDrawable(it) }

        // The two-button row is swapped for tvQueding2, which ends in the same
        // dismiss-then-clickYes path as confirm.
        if (!showButtons) {
            binding.linBts.gone()
            binding.tvQueding2.show()
            binding.tvQueding2.setOnClickListener(::onSingleButtonClick)
        }

        // A null title is shown as an empty string.
        binding.titleView.text = if (title == null) "" else title
        binding.confirmButton.setOnClickListener(::onConfirmClick)
        // An empty confirmText keeps the label set in the layout.
        if (confirmText != "") {
            binding.confirmButton.text = confirmText
        }
        if (topText != "") {
            binding.tvTop.text = topText
        } else {
            binding.tvTop.gone()
        }
        return binding.root
    }

    private fun onSingleButtonClick(view: View) {
        dismiss()
        clickYes()
    }

    private fun onConfirmClick(view: View) {
        // dismiss is requested before the callback runs, on both button paths.
        dismiss()
        clickYes()
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }
}
