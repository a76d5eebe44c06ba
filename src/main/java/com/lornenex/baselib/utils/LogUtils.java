/*
 * Writes log text to Logcat at debug, error, info or warn level while enabled is true, splitting
 * it into pieces of at most maxLength characters. The four level methods share the same loop.
 * errorWithContext uses the context's class name as the tag and does nothing for a null context.
 */
package com.lornenex.baselib.utils;

import android.content.Context;
import android.util.Log;

public class LogUtils {
    public static boolean enabled = true;
    private static int maxLength = 2000;

    public static void debug(String TAG, String log) {
        if (enabled) {
            // log must be non-null. Pieces before the last get the tag plus the loop index, and
            // the last piece keeps the plain tag: for 4500 characters, TAG0 gets 0–2000, TAG1 gets
            // 2000–4000 and TAG gets 4000–4500.
            int strLength = log.length();
            int start = 0;
            int end = maxLength;
            // With at most 100 iterations, text past 200,000 characters (100 × 2000) is not
            // written.
            for (int i = 0; i < 100; i++) {
                if (strLength <= end) {
                    Log.d(TAG, log.substring(start, strLength));
                    break;
                } else {
                    Log.d(TAG + i, log.substring(start, end));
                    start = end;
                    end = end + maxLength;
                }
            }
        }
    }

    public static void errorWithContext(Context context, String log) {
        if (context != null) {
            error(context.getClass().getName(), log);
        }
    }

    public static void error(String TAG, String log) {
        if (enabled) {
            int strLength = log.length();
            int start = 0;
            int end = maxLength;
            for (int i = 0; i < 100; i++) {
                if (strLength <= end) {
                    Log.e(TAG, log.substring(start, strLength));
                    break;
                } else {
                    Log.e(TAG + i, log.substring(start, end));
                    start = end;
                    end = end + maxLength;
                }
            }
        }
    }

    public static void info(String TAG, String log) {
        if (enabled) {
            int strLength = log.length();
            int start = 0;
            int end = maxLength;
            for (int i = 0; i < 100; i++) {
                if (strLength <= end) {
                    Log.i(TAG, log.substring(start, strLength));
                    break;
                } else {
                    Log.i(TAG + i, log.substring(start, end));
                    start = end;
                    end = end + maxLength;
                }
            }
        }
    }

    public static void warn(String TAG, String log) {
        if (enabled) {
            int strLength = log.length();
            int start = 0;
            int end = maxLength;
            for (int i = 0; i < 100; i++) {
                if (strLength <= end) {
                    Log.w(TAG, log.substring(start, strLength));
                    break;
                } else {
                    Log.w(TAG + i, log.substring(start, end));
                    start = end;
                    end = end + maxLength;
                }
            }
        }
    }

}
