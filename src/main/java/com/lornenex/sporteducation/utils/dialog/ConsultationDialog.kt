/*
 * Centred dialog with a text field: confirming hands the typed text to an optional listener, and
 * both buttons then clear the field and dismiss. The listener is set after construction with
 * setCallbackListener. Showing and dismissing go through helpers that skip the call when the given
 * context is restricted.
 */
package com.lornenex.sporteducation.utils.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.EditText
import com.lornenex.sporteducation.R

/**
 * 名称：提交信息弹框
 */
class ConsultationDialog(context: Context, themeResId: Int) : Dialog(context, R.style.dialog_tip) {
    /**
     * Null until setCallbackListener is called; confirming without a listener still clears the
     * field and dismisses.
     */
    private var callbackListener: onCallbackListener? = null

    init {
        this.setContentView(R.layout.dialog_consultation)
        this.window?.setGravity(Gravity.CENTER) //可以根据弹窗的位置，改变这里的位置
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height following the
        // content.
        this.window?.setLayout(-1, -2) //可以根据需要改变
        findViewById<View>(R.id.bt_sure).setOnClickListener {
            if (callbackListener != null) {
                val content = findViewById<EditText>(R.id.et_content).text.toString()
                callbackListener!!.onContentSubmitted(content)
            }
            // Runs after the text has been read, so the callback gets the input and the next
            // showing starts with an empty field.
            findViewById<EditText>(R.id.et_content).setText("")
            dismissIfAllowed(context)
        }
        findViewById<View>(R.id.bt_cancel).setOnClickListener {
            findViewById<EditText>(R.id.et_content).setText("")
            dismissIfAllowed(context)
        }
    }

    fun dismissIfAllowed(context: Context) {
        if (context.isRestricted.not()) {
            dismiss()
        }
    }

    constructor(context: Context) : this(context, 0)

    fun setCallbackListener(callbackListener: onCallbackListener) {
        this.callbackListener = callbackListener
    }

    fun interface onCallbackListener {
        fun onContentSubmitted(content: String)
    }

    fun showIfAllowed(context: Context) {
        if (context.isRestricted.not()) {
            show()
        }
    }
}
