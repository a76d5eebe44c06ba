/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or null if the MD5 algorithm
 * is unavailable.
 */
package com.lornenex.baselib.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    private static MD5Utils instance = new MD5Utils();

    private MD5Utils() {
    }

    public static String md5(String password) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            byte[] result = messageDigest.digest(password.getBytes());
            StringBuffer buffer = new StringBuffer();
            for (byte b : result) {
                int num = b & 0xff;
                String str = Integer.toHexString(num);
                // A byte of 0x0a gives "a", padded here to "0a" to keep two characters per byte.
                if (str.length() == 1) {
                    buffer.append(0);
                }
                buffer.append(str);
            }
            return buffer.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
