/*
 * Shows a comment input dialog whose text field takes focus and whose keyboard is toggled 200 ms
 * after onStart. The text is submitted from the send button or the IME send action. A non-empty
 * text dismisses the dialog and is then passed to onAddSuccess, and cancel only dismisses. Callers
 * use the companion show() to supply the callback.
 */
package com.lornenex.module.coach.dialog

import android.content.Context
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.lornenex.common.BaseFragmentDialog
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutDynamicCommentAddBinding

class CommentAddDialog : BaseFragmentDialog<LayoutDynamicCommentAddBinding>() {

    /**
     * Gets the raw, untrimmed text; the default does nothing.
     */
    var onAddSuccess: (String) -> Unit = {}

    private fun onSendClick(view: View) {
        submitComment()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes every editor action, not only send.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitComment()
        }
        return true
    }


    /**
     * The field gets focus before the keyboard is toggled in onStart, so the keyboard opens for
     * this field.
     */
    override fun initView(binding: LayoutDynamicCommentAddBinding) {
        super.initView(binding)
        binding.etText.requestFocus()
        binding.tvFabiao.setOnClickListener { onSendClick(it) }
        binding.etText.performClick()
        binding.tvQuxiao.setOnClickListener { onCancelClick(it) }
        binding.etText.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(
                v,
                actionId,
                event
            )
        }
    }


    private fun showKeyboardDelayed() {
        toggleKeyboard()
    }

    /**
     * toggleSoftInput toggles, so a call made while the keyboard is already showing hides it. The
     * activity check covers the delayed post running after the dialog has been detached.
     */
    fun toggleKeyboard() {
        if (activity != null) {
            val inputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (inputMethodManager.isActive) {
                inputMethodManager.toggleSoftInput(
                    InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }

        }


    }

    /**
     * Null or empty text returns without dismissing, while whitespace-only text such as " " is
     * still sent. dismiss() runs before the callback, so the callback can open other UI.
     */
    fun submitComment() {
        if (binding.etText.text.isNullOrEmpty()) {
            return
        }
        dismiss()
        onAddSuccess.invoke(binding.etText.text.toString())
    }


    override fun getLayoutId(): Int {
        return R.layout.layout_dynamic_comment_add
    }


    override fun onStart() {
        super.onStart()
        // Handler() binds to the current thread's looper, here the main thread in onStart. The 200
        // ms delay gives the window time to appear before the keyboard is toggled.
        Handler().postDelayed({
            showKeyboardDelayed()
        }, 200)
    }

    companion object {

        fun show(fragmentManager: FragmentManager, onAddSuccess: (String) -> Unit) {
            val dialog = CommentAddDialog()
            dialog.onAddSuccess = onAddSuccess
            dialog.show(fragmentManager, "")
        }

    }


}
