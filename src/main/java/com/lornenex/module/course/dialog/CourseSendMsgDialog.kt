/*
 * Bottom input dialog for sending a message. showWithFocus shows it and, after a 200 ms delay,
 * focuses the text field and asks the system to show the soft keyboard. Pressing the keyboard's
 * send action passes the text to the registered listener, clears the field and dismisses the
 * dialog. Showing and dismissing are both skipped when the Activity context is missing or
 * destroyed.
 */
package com.lornenex.module.course.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.lornenex.gdmap.R

class CourseSendMsgDialog: Dialog {

    /**
     * Set only by the one-argument constructor. With the themed constructor alone it stays null,
     * so showWithFocus and dismissSafely do nothing.
     */
    private var context:Context?=null
    private var contentEdit: EditText? = null
    private var sendListener: onSendClickListener? = null

    constructor(ctx: Context) : this(ctx, R.style.DialogEditTextStyle) {
        this.context = ctx
    }

    constructor(ctx: Context, theme: Int) : super(ctx, theme) {
        this.setContentView(com.lornenex.sporteducation.R.layout.dialog_send_msg2)

        initViews()
    }

    private fun initViews() {

        contentEdit = findViewById(R.id.et_send_content)

        contentEdit?.setOnEditorActionListener { v, action, event ->
            onEditorAction(v, action, event)
        }

        val window = window
        window?.setGravity(Gravity.BOTTOM)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (window != null && params != null) {
            window.attributes = params
        }

        setCanceledOnTouchOutside(true)
    }

    /**
     * The text is read before the field is cleared, so the listener gets it, and an empty field
     * sends an empty string. Other editor actions are ignored. The method returns false even after
     * a send, so the action is never reported as consumed.
     */
    private fun onEditorAction(v: TextView, action: Int, event: KeyEvent?): Boolean {
        if (action == EditorInfo.IME_ACTION_SEND) {
            sendListener?.onSend(contentEdit?.text?.toString() ?: "")
            contentEdit?.setText("")
            dismissSafely()
        }
        return false
    }


    private fun focusEditText(editText: EditText) {
        showKeyboard(editText)
    }

    private fun showKeyboard(editText: EditText) {

        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()

        // This is reached only through showWithFocus, which has already checked that the context
        // is not null.
        val mInputMethodManager=context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        mInputMethodManager.showSoftInput(editText, 0)
    }


    fun dismissSafely() {
        if (context != null && !(context as Activity).isDestroyed) {
            dismiss()
        }
    }


    fun setOnSendClickListener(listener: onSendClickListener) {
        sendListener = listener
    }


    interface onSendClickListener {
        fun onSend(content: String)
    }

    fun showWithFocus() {
        if (context != null && !(context as Activity).isDestroyed) {
            show()
            contentEdit?.run {
                // Posted on the field itself, so focus and the keyboard request run on the UI
                // thread at least 200 ms after show().
                postDelayed({
                    focusEditText(this)
                }, 200)
            }
        }
    }
}
