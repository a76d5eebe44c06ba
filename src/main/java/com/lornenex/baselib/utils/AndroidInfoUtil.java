package com.lornenex.baselib.utils;

import android.os.Build;

import java.net.URLEncoder;

/**
 * Describes the device for the API's app_info parameter.
 */
public class AndroidInfoUtil {
    private AndroidInfoUtil() {
    }

    /**
     * "brand_model_Android<release>_<sdk>", URL-encoded so it can go straight into a query
     * string, e.g. "Xiaomi_M2012K11AC_Android12_31".
     */
    public static String getDeviceInfo() {
        String info = Build.BRAND + "_" + Build.MODEL + "_Android" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT;
        try {
            return URLEncoder.encode(info, "UTF-8");
        } catch (Exception e) {
            return info.replace(' ', '_');
        }
    }
}
