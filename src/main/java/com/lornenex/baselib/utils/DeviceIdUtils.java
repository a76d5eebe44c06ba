/*
 * Derives a device identifier as an uppercase hex SHA-1 digest. getUniqueId hashes ANDROID_ID,
 * which getAndroidId caches in SPUtils under "Android_ID"; when that is empty or null it hashes a
 * UUID that buildDeviceUuid builds from Build fields. Both paths end in sha1Bytes and
 * bytesToHexString, giving 40 hex characters when hashing succeeds.
 */
package com.lornenex.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.lornenex.baselib.BaseApplication;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceIdUtils {
    @SuppressLint("HardwareIds")
    private static String getAndroidId(Context context) {
        try {
            if (!SPUtils.getString2("Android_ID", "").isEmpty()) {
                return SPUtils.getString2("Android_ID", "");
            }
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Only a non-empty id is cached, so a missing one is looked up again on the next call;
            // null is returned as is, and getUniqueId treats it as empty.
            if (null != deviceId && !deviceId.isEmpty()) {
                SPUtils.putString("Android_ID", deviceId);
            }
            return deviceId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getUniqueId() {
        String androId = DeviceIdUtils.getAndroidId(BaseApplication.getAppContext());
        if (TextUtils.isEmpty(androId)) {
            byte[] arrd = DeviceIdUtils.sha1Bytes(DeviceIdUtils.buildDeviceUuid());
            LogUtils.error("DeviceIdUtils", "getDeviceUUID=:" + DeviceIdUtils.bytesToHexString(arrd));
            return DeviceIdUtils.bytesToHexString(arrd);
        }
        byte[] arrd = DeviceIdUtils.sha1Bytes(androId);
        LogUtils.error("DeviceIdUtils", "getAndroidId=:" + DeviceIdUtils.bytesToHexString(arrd));
        return DeviceIdUtils.bytesToHexString(arrd);
    }

    private static String buildDeviceUuid() {
        try {
            // Each Build field adds the last digit of its length: a 7-character value gives 7, a
            // 12-character one gives 2.
            int n = Build.BOARD.length() % 10;
            int n2 = Build.BRAND.length() % 10;
            int n3 = Build.DEVICE.length() % 10;
            int n4 = Build.HARDWARE.length() % 10;
            int n5 = Build.ID.length() % 10;
            int n6 = Build.MODEL.length() % 10;
            int n7 = Build.PRODUCT.length() % 10;
            int n8 = Build.SERIAL.length() % 10;
            String string = "3883756" + n + n2 + n3 + n4 + n5 + n6 + n7 + n8;
            // The digit string's hashCode fills the high 64 bits and SERIAL's hashCode the low 64
            // bits, each sign-extended from int.
            return new UUID(string.hashCode(), Build.SERIAL.hashCode()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String bytesToHexString(byte[] bytes) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < bytes.length; ++i) {
                // Masking with 255 makes a byte of -1 print as "ff" instead of a sign-extended
                // value; one-digit results get a leading zero.
                String string = Integer.toHexString(255 & bytes[i]);
                if (string.length() == 1) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(string);
            }
            return stringBuilder.toString().toUpperCase(Locale.CHINA);
        } catch (Exception e) {
            e.printStackTrace();
            return "fd216f6779a04afbacc2b34871fc13b1";
        }
    }

    private static byte[] sha1Bytes(String string) {
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA1");
            instance.reset();
            instance.update(string.getBytes("UTF-8"));
            return instance.digest();
        } catch (Exception exception) {
            // An empty array here makes bytesToHexString return an empty string.
            return "".getBytes();
        }
    }

    public static String getDeviceId(Context context) {
        return getUniqueId();
    }
}
