package com.lornenex.baselib.widget;

import android.view.View;

/**
 * Turns the scrolling of a bound view into a title-bar opacity.
 */
public interface GradientScrollItf {
    void bindScrollView(View view);
}
