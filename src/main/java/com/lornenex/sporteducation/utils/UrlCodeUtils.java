package com.lornenex.sporteducation.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL-encodes user text (search words, notes, titles) before it is put into a request URL.
 */
public class UrlCodeUtils {

    /**
     * UTF-8 form encoding; null becomes "".
     */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
