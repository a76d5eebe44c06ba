/*
 * EditText that wraps its input-method connection so committed text is accepted only when every
 * character is a digit, an ASCII letter, or in the CJK range U+4E00 to U+9FA5.
 */
package com.lornenex.sporteducation.signup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class StrEditText extends AppCompatEditText{
    public StrEditText(Context context) {
        super(context);
    }

    public StrEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // A new wrapper is made each time an input method connects, and false means its target
        // cannot be swapped later.
        return new MInputConnecttion(connection, false);
    }

    private class MInputConnecttion extends InputConnectionWrapper implements InputConnection{

        public MInputConnecttion(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            String str = text.toString();
            // The check is all or nothing: "ab12" goes in whole, "ab-1" is dropped entirely, and
            // an empty commit also fails the + pattern. Only commitText is checked, so composing
            // text and setText pass through unchanged.
            if (str.matches("[0-9a-zA-Z\u4E00-\u9FA5]+")) {
                return super.commitText(text, newCursorPosition);
            } else {
                return false;
            }
        }
    }
}
