package com.lornenex.sporteducation.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lornenex.baselib.utils.SPUtils;

/**
 * The app language chosen in ChangeLang, saved under "lang": only "English" is English, every
 * other value (the system option "" or "简体中文") shows Chinese.
 */
public class LanguageUtils {

    public static boolean isChinese(Context context) {
        return !TextUtils.equals(SPUtils.getString2("lang", ""), "English");
    }
}
