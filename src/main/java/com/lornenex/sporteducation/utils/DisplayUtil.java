package com.lornenex.sporteducation.utils;

import android.content.Context;

/**
 * The base library's DisplayUtil (dip2px, sp2px, screen sizes) plus the float dp conversions used in
 * the app package.
 */
public class DisplayUtil extends com.lornenex.baselib.utils.DisplayUtil {

    public static int dp2px(Context context, float dpValue) {
        return utils.dpToPx(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return utils.dpToPx(context, dpValue);
    }
}
