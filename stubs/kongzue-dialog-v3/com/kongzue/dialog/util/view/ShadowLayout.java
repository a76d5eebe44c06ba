// Stand-in for Kongzue Dialog v3 (com.kongzue.dialog.v3, not served): only the members this app calls.
package com.kongzue.dialog.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Frame that the library's dialogs wrap their buttons in; here a plain FrameLayout. */
public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
