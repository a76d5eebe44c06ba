/*
 * Reads the display width and height in pixels once, when constructed, from the activity's
 * resources. The getters return these stored values, so later changes to the display size are not
 * seen.
 */
package com.lornenex.sporteducation.view.wheelview;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen size of the activity's display, in pixels.
 */
public class ScreenInfo {

    private final int width;
    private final int height;

    public ScreenInfo(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
