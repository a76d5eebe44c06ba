package com.lornenex.baselib.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The API's string encoding: AES/ECB/PKCS5Padding under the key string given by the caller (its
 * UTF-8 bytes, zero-padded or cut to 16 bytes, as the server's openssl AES-128-ECB takes a key),
 * carried either as Base64 text (encryptString/decryptString/decrypt) or as upper-case hex, the
 * "Bcd" form (encryptBcdString/decryptBcdString). Plain text is UTF-8.
 */
public class AESCipherUtils {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final int KEY_LENGTH = 16;
    /**
     * Key of the "card" search parameter (ortherAesStr).
     */
    private static final String OTHER_AES_KEY = "YOUR_CARD_AES_KEY";

    private AESCipherUtils() {
    }

    private static SecretKeySpec keyOf(String key) {
        byte[] bytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), KEY_LENGTH);
        return new SecretKeySpec(bytes, "AES");
    }

    private static byte[] encrypt(byte[] content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
        return cipher.doFinal(content);
    }

    private static byte[] decrypt(byte[] content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
        return cipher.doFinal(content);
    }

    /**
     * Base64 of the cipher text; "" when the content can't be encrypted.
     */
    public static String encryptString(String content, String key) {
        try {
            return Base64.encode(encrypt(content.getBytes(StandardCharsets.UTF_8), key));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reverses encryptString; "" when the text is not valid cipher text for this key.
     */
    public static String decryptString(String content, String key) {
        try {
            return new String(decrypt(Base64.decode(content.trim()), key), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Like decryptString, but hands the text back unchanged when it can't be decrypted, so a
     * caller that parses the result still sees what it got.
     */
    public static String decrypt(String content, String key) {
        try {
            return new String(decrypt(Base64.decode(content.trim()), key), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return content;
        }
    }

    /**
     * Upper-case hex of the cipher text; "" when the content can't be encrypted.
     */
    public static String encryptBcdString(String content, String key) {
        try {
            return bytesToHex(encrypt(content.getBytes(StandardCharsets.UTF_8), key));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reverses encryptBcdString (either case of hex); "" when the text can't be decrypted.
     */
    public static String decryptBcdString(String content, String key) {
        try {
            return new String(decrypt(hexToBytes(content.trim()), key), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The "card" search parameter: encryptBcdString under its own key.
     */
    public static String ortherAesStr(String content) {
        return encryptBcdString(content, OTHER_AES_KEY);
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    public static String getMD5String(String content) {
        return MD5Utils.md5(content);
    }

    /**
     * The password form the login and register requests send: its MD5 (see getMD5String).
     */
    public static String sign(String password) {
        return getMD5String(password);
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format(Locale.US, "%02X", b & 0xff));
        }
        return builder.toString();
    }

    private static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd length hex");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
