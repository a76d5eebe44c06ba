package com.lornenex.sporteducation.utils;

import android.widget.TextView;

/**
 * Shared text styling for list rows.
 */
public class TextViewUtils {

    /**
     * Draws the text in bold (fake bold keeps the view's typeface and size).
     */
    public static void applyStyle(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.getPaint().setFakeBoldText(true);
        textView.invalidate();
    }
}
