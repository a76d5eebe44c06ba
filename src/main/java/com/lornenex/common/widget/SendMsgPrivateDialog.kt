/*
 * Shows a bottom-anchored input dialog that collects a message and a private toggle and hands both
 * to an onSendClickListener. The constructors load the layout and wire the views. Callers register
 * a listener and open the dialog with showDialog, which shows it and then raises the soft
 * keyboard. Either the keyboard's send action or the send button passes the text and the toggle's
 * selected state to the listener, clears the field and closes the dialog through dismissDialog.
 */
package com.lornenex.common.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView.OnEditorActionListener
import com.lornenex.gdmap.R

class SendMsgPrivateDialog : Dialog {
    private var mContext: Context? = null
    private var et_send_content: EditText? = null
    /**
     * Its selected state is the private flag passed to the listener; it starts unselected and each
     * tap flips it.
     */
    private lateinit var iv_check_status: ImageView
    private var listener: onSendClickListener? = null


    /**
     * mContext is set only here, after the two-argument constructor has finished. A dialog built
     * directly with a theme keeps it null, so showDialog and dismissDialog then do nothing. The
     * context must be an Activity, because both methods cast it.
     */
    constructor(context: Context) : this(context, R.style.SendMsgDialogEditTextStyle) {
        mContext = context
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        //设置dialog的布局
        setContentView(com.lornenex.sporteducation.R.layout.dialog_send_msg_private)
        initView()
    }


    private fun initView() {
        iv_check_status = findViewById(com.lornenex.sporteducation.R.id.iv_check_status)
        et_send_content = findViewById(R.id.et_send_content)

        iv_check_status.setSelected(false)
        iv_check_status.setOnClickListener {
            iv_check_status.setSelected(!iv_check_status.isSelected())
        }
        //设置输入框输入完成的事件
        et_send_content?.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                listener?.onSendClick(et_send_content?.text?.toString() ?: "", iv_check_status.isSelected())
                et_send_content?.setText("")
                dismissDialog()
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return@OnEditorActionListener false
        })
        //设置发送按钮的点击事件
        findViewById<View>(com.lornenex.sporteducation.R.id.tvSend).setOnClickListener {
            //将输入框里的文字传递到回调接口里，
            //同时把输入框的内容置为空，取消dialog的显示。
            listener?.onSendClick(et_send_content?.text?.toString() ?: "", iv_check_status.isSelected())
            et_send_content?.setText("")
            dismissDialog()
        }

        //设置window属性
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM)
        }
        // Sets full width and content height along the bottom edge. The attributes are assigned
        // back so the window applies the change.
        dialogWindow?.attributes?.run {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            dialogWindow?.attributes = this
        }

        //设置点击外部可取消
        setCanceledOnTouchOutside(true)
        //键盘事件监听
        setOnKeyListener { dialog, keyCode, event ->
            //返回键关闭弹窗
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                // Dismisses on the first back event only, where the repeat count is 0; returning
                // false also lets the dialog's own back handling run.
                dismissDialog()
            }
            return@setOnKeyListener false
        }
    }


    /**
     * 弹出键盘的时候输入框自动获取焦点
     *
     * @param editText
     */
    private fun showKeyboard(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val imm = mContext?.getSystemService(Context.INPUT_METHOD_SERVICE)
        imm as InputMethodManager
        imm.showSoftInput(editText, 0)
    }

    /**
     * Activity未销毁时关闭弹窗
     */
    fun dismissDialog() {
        mContext?.let {
            // Skips dismiss once the Activity is destroyed; with a null context nothing happens.
            if (!(it as Activity).isDestroyed) {
                dismiss()
            }
        }
    }

    fun setOnSendClickListener(listener:  onSendClickListener) {
        this.listener = listener
    }

    /**
     * 在弹窗show之前判断Activity的状态，显示后弹出键盘
     */
    fun showDialog() {
        mContext?.let {
            if (!(it as Activity).isDestroyed) {
                show()
                et_send_content?.let { et ->
                    //延迟执行，让布局显示完成之后再弹出键盘
                    et.postDelayed({ showKeyboard(et) }, 1)
                }

            }
        }
    }

    interface onSendClickListener {
        /**
         * 回调方法,用来把内容传递到调用Dialog的地方
         *
         * @param content   输入内容
         * @param isPrivate 是否私聊
         */
        fun onSendClick(content: String, isPrivate: Boolean)
    }
}
