/*
 * Shows a full-width text field with a send button, pinned to the bottom of the screen and built
 * once in the constructor from a layout. The send button and the keyboard's send action both go
 * through send. send passes the field's text to the listener, empties the field and dismisses.
 * showDialog and dismissDialog do nothing when the owning Activity is destroyed. showDialog also
 * focuses the field and opens the soft keyboard just after the dialog is shown.
 */
package com.lornenex.baselib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lornenex.baselib.R;

/**
 * Bottom input dialog for a comment: the send button or the keyboard's send action hands the
 * text to onSendClickListener, clears the field and closes the dialog.
 */
public class SendMsgDialog extends Dialog {

    public interface onSendClickListener {
        void onSendClick(String str);
    }

    /**
     * Kept to check whether the owning Activity is destroyed and to look up the input method
     * service.
     */
    private final Context context;
    private final EditText etSendContent;
    private onSendClickListener listener;

    public SendMsgDialog(Context context) {
        super(context, R.style.SendMsgDialogStyle_widget);
        this.context = context;
        setContentView(R.layout.dialog_send_msg);
        etSendContent = findViewById(R.id.et_send_content);
        // Returning false lets the field go on with its own handling of the action after send has
        // run.
        etSendContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) send();
            return false;
        });
        findViewById(R.id.tvSend).setOnClickListener(v -> send());
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity, MATCH_PARENT width and WRAP_CONTENT height make the window span the
            // screen width and be only as tall as its layout.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        setOnKeyListener((dialog, keyCode, event) -> {
            // A repeat count of 0 limits this to the first event of a back press, so holding the
            // key does not call dismissDialog again and again. Returning false leaves the dialog's
            // own back handling in place.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) dismissDialog();
            return false;
        });
    }

    private void send() {
        // The text is passed as it is, so the listener can receive an empty string.
        if (listener != null) listener.onSendClick(etSendContent.getText().toString());
        etSendContent.setText("");
        dismissDialog();
    }

    public void setOnSendClickListener(onSendClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the dialog unless its activity is destroyed, then opens the keyboard on the field.
     */
    public void showDialog() {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        show();
        // Posting runs this after show() has returned, so the field is in a shown window when it
        // takes focus and asks for the keyboard.
        etSendContent.postDelayed(() -> {
            etSendContent.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etSendContent, 0);
        }, 1);
    }

    public void dismissDialog() {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        dismiss();
    }
}
