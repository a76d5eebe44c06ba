/*
 * Toggles focus, cursor and the soft keyboard on EditText views, either singly or for several at
 * once.
 */
package com.lornenex.common.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 关闭EditText
 */
public class EditTextUtil {
    /**
     * 失去焦点 键盘隐藏获取光标
     *
     * @param context
     */
    public static void losePoint(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Making the view unfocusable drops its focus before the keyboard is hidden using the
        // view's window token.
        editText.setFocusable(false);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 获得焦点 键盘出现 光标出现
     *
     * @param context
     */
    public static void searchPoint(Context context, EditText edit_text) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focusability must be restored before requestFocus, which an unfocusable view would
        // refuse. The keyboard is asked for only after focus is held.
        edit_text.setFocusable(true);
        edit_text.setCursorVisible(true);
        edit_text.setFocusableInTouchMode(true);
        edit_text.requestFocus();
        imm.showSoftInput(edit_text, 2);
    }

    /**
     * Sets the three flags without requesting focus. A null Boolean throws on unboxing.
     */
    public static void setFocusable(EditText editText, Boolean isFoucs) {
        editText.setFocusable(isFoucs);
        editText.setCursorVisible(isFoucs);
        editText.setFocusableInTouchMode(isFoucs);
    }

    public static void setFocusable(Boolean isFoucs, EditText... texts) {
        for (EditText text : texts) {
            text.setFocusable(isFoucs);
            text.setCursorVisible(isFoucs);
            text.setFocusableInTouchMode(isFoucs);
            // Each view requests focus in turn, so when enabling, the last one in texts ends up
            // focused.
            text.requestFocus();
            text.findFocus();
        }
    }
}
