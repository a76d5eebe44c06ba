// Stand-in for BackgroundLibrary (com.noober.background, not served): only the members this app calls.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** A LinearLayout whose background comes from the bl_* attributes the layout sets. */
public class BLLinearLayout extends LinearLayout {
    public BLLinearLayout(Context context) {
        super(context);
    }

    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        BackgroundAttrs.apply(this, context, attrs);
    }

    public BLLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BackgroundAttrs.apply(this, context, attrs);
    }
}
