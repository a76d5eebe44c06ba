/*
 * Static helpers for converting dp to pixels and for treating loosely formatted strings as false.
 */
package com.lornenex.sporteducation.utils;

import android.content.Context;

public class utils {

    //dp转换成像素
    public static int dpToPx(Context context, float dp) {
        //像素=dp*像素密度  density:密度
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 3 dp at density 1.5 gives 4.5, plus 0.5
        // is 5.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Returns true for null, for blank text, and for null or false in any letter case after
     * trimming.
     */
    public static boolean isBlankOrFalse(String text) {
        if (text == null) return true;
        if (text.trim().equalsIgnoreCase("")) return true;
        if (text.trim().equalsIgnoreCase("null")) return true;
        if (text.trim().equalsIgnoreCase("false")) return true;
        return false;
    }


}
