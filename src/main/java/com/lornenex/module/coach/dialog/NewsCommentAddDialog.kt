/*
 * Collects a comment and passes the typed text to the post callback, either from the post button
 * or from the keyboard's send action. On submit it hides the soft keyboard and dismisses the
 * dialog. Cancel dismisses without posting. initView focuses the input, and onStart asks for the
 * keyboard 200 ms later through toggleKeyboard.
 */
package com.lornenex.module.coach.dialog

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.lornenex.common.BaseFragmentDialog
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutDynamicCommentAddBinding

class NewsCommentAddDialog : BaseFragmentDialog<LayoutDynamicCommentAddBinding>() {
    companion object {

        /**
         * The given function becomes post, replacing the default no-op.
         */
        fun createDialog(po: (String) -> Unit): NewsCommentAddDialog {
            val dialog = NewsCommentAddDialog()
            dialog.post = po
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dynamic_comment_add
    }

    var post: (String) -> Unit = {}

    override fun initView(binding: LayoutDynamicCommentAddBinding) {
        super.initView(binding)
        binding.etText.requestFocus()
        binding.tvFabiao.setOnClickListener(::onPostClick)
        binding.etText.performClick()
        binding.tvQuxiao.setOnClickListener(::onCancelClick)
        binding.etText.setOnEditorActionListener(::onEditorAction)
        binding.tvQuxiao.setTextColor(Color.parseColor("#3783D4"))
        binding.tvTitle.setTextColor(Color.parseColor("#3783D4"))
        binding.tvFabiao.setTextColor(Color.parseColor("#3783D4"))
    }

    private fun onPostClick(view: View) {
        submitComment()
    }

    fun submitComment() {
        // The text is passed on as typed, with no trimming, so empty input is posted too.
        post(binding.etText.text.toString())
        // Hides the keyboard opened in onStart; does nothing if it is already hidden.
        val msgInput = binding.etText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        msgInput.hideSoftInputFromWindow(binding.etText.windowToken, 0)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    // Action id 4 is the "send" IME action
    private fun onEditorAction(view: TextView, i: Int, event: KeyEvent?): Boolean {
        if (i == 4) {
            submitComment()
        }
        // Returning true marks every action as handled, not only send.
        return true
    }

    override fun onStart() {
        super.onStart()
        Handler().postDelayed(this::toggleKeyboardDelayed, 200)//设置200毫秒的延时时间
    }

    private fun toggleKeyboardDelayed() {
        toggleKeyboard()
    }

    fun toggleKeyboard() {
        // The delayed call can run after the fragment has left its activity. In that case nothing
        // happens.
        if (activity != null) {
            val msgInput = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (msgInput.isActive) {
                // toggleSoftInput shows the keyboard if it is hidden but hides it if it is already
                // visible. HIDE_NOT_ALWAYS limits the hide to keyboards that were not shown
                // explicitly.
                msgInput.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }
}
