package com.lornenex.baselib.utils;

import java.nio.charset.StandardCharsets;

/**
 * Standard Base64 (RFC 4648 alphabet, with padding, no line breaks), as the QR codes and the
 * sign-in scanner exchange it.
 */
public class Base64 {
    private Base64() {
    }

    public static String encode(byte[] data) {
        return new String(java.util.Base64.getEncoder().encode(data), StandardCharsets.US_ASCII);
    }

    /**
     * Line breaks and surrounding blanks in the text are ignored.
     */
    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text.trim());
    }
}
