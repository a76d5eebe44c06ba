/*
 * Flags a click as fast when it follows the previous one, from any caller, within clickInterval
 * milliseconds.
 */
package com.lornenex.baselib.utils;

public class FastClickUtils {
    /**
     * 连续点击间隔时间
     */
    public static int clickInterval = 300;
    /**
     * 上一次点击时间
     */
    private static long lastClickTime;

    /**
     * 判断是否快速点击
     *
     * @return true 是 false 不是
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isFast;
        isFast = (currentTime - lastClickTime) < clickInterval;
        // The time is updated even for fast clicks, so taps every 200 ms keep returning true.
        lastClickTime = currentTime;
        return isFast;
    }
}
