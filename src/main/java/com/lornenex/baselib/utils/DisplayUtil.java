/*
 * Converts dp and sp values to pixels and reads screen size and density, each through the
 * DisplayMetrics of the given Context's Resources.
 */
package com.lornenex.baselib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {
    public static int dip2px(Context context, int dpValue) {
        float density = getDensity(context);
        // Adding 0.5 before the int cast rounds positive input to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 获取屏幕密度
     */
    public static float getDensity(Context context) {
        DisplayMetrics metrics = getDisplayMetrics2(context);
        return metrics.density;
    }

    /**
     * 获取屏幕信息
     */
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm;
    }

    /**
     * 获取屏幕缩放密度
     */
    public static float getScaledDensity(Context context) {
        DisplayMetrics metrics = getDisplayMetrics2(context);
        return metrics.scaledDensity;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = getDisplayMetrics2(context);
        return metrics.heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = getDisplayMetrics2(context);
        return metrics.widthPixels;
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so the same sp value can map to
        // more pixels than the same dp value.
        float scaledDensity = getScaledDensity(context);
        return (int) (spValue * scaledDensity + 0.5f);
    }
}
