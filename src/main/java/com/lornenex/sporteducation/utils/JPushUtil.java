/*
 * Wraps JPush setup. initPush ties JPush debug output to LogUtils.enabled before initialising it.
 * setPushAlias registers a non-empty alias, then logs the registration ID and udid; any exception
 * is printed rather than thrown.
 */
package com.lornenex.sporteducation.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lornenex.baselib.utils.LogUtils;

/**
 * 极光推送
 *
 */

public class JPushUtil {

    public static void initPush(Context context) {
        JPushInterface.setDebugMode(LogUtils.enabled);
        JPushInterface.init(context);
    }

    /**
     * 设置Alias唯一标识
     */
    public static void setPushAlias(Context context, String alias) {
        try {
            if (!TextUtils.isEmpty(alias)) {
                // The sequence number is the current time in milliseconds truncated to int.
                JPushInterface.setAlias(context, (int) System.currentTimeMillis(), alias);
            }

            String registrationID = JPushInterface.getRegistrationID(context);
            String udid = JPushInterface.getUdid(context);
            LogUtils.error("jiguang", "jpush registrationId:" + registrationID);
            LogUtils.error("jiguang", "jpush udid:" + udid);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
