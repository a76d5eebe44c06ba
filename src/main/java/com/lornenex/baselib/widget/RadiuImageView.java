package com.lornenex.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ImageView with rounded corners: a RoundImageView in MODE_ROUND unless app:roundMode says
 * otherwise; app:roundRadius sets the radius.
 */
public class RadiuImageView extends RoundImageView {

    public RadiuImageView(Context context) {
        super(context);
    }

    public RadiuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
