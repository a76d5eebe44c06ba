// Stand-in for BackgroundLibrary (com.noober.background, not served): only the members this app calls.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** A AppCompatEditText whose background comes from the bl_* attributes the layout sets. */
public class BLEditText extends AppCompatEditText {
    public BLEditText(Context context) {
        super(context);
    }

    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        BackgroundAttrs.apply(this, context, attrs);
    }

    public BLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BackgroundAttrs.apply(this, context, attrs);
    }
}
