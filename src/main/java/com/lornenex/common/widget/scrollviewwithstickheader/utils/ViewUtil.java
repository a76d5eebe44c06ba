package com.lornenex.common.widget.scrollviewwithstickheader.utils;

import android.view.View;

/**
 * Scroll state checks for the stick-header scroll view and its inner lists.
 */
public class ViewUtil {

    /**
     * True when the view cannot scroll further up, that is it shows its first content at the top.
     */
    public static boolean isScrolledToTop(View view) {
        return !view.canScrollVertically(-1);
    }
}
