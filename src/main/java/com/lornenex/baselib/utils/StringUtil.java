/*
 * Null-tolerant string helpers: an emptiness check, URL plus HTML-entity decoding, and a
 * query-string parser that decodes each key and value.
 */
package com.lornenex.baselib.utils;

import android.text.Html;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class StringUtil {

    public static boolean isEmptyOrNull(String str) {
        // The four-letter text "null" also counts as empty.
        return TextUtils.isEmpty(str) || "null".equals(str) || "".equals(str);
    }

    /**
     * Des:解析中文乱码
     */
    public static String decodeUrlToText(String txt) {
        if (isEmptyOrNull(txt)) {
            return txt;
        }
        String result = txt;
        // Decoding runs before HTML parsing, so "%26amp%3B" first becomes "&amp;" and then "&";
        // URLDecoder also turns '+' into a space.
        try {
            result = URLDecoder.decode(txt, "UTF-8");
            result = Html.fromHtml(result).toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Des:解析链接
     */
    public static Map<String, String> parseUrlParams(String url) {
        if (isEmptyOrNull(url)) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        try {
            // Entities are decoded first, so "&amp;" separators become "&" before the split.
            url = Html.fromHtml(url).toString();
            // With no '?', indexOf gives -1 and the whole string is parsed; "a=1&b" gives {a="1",
            // b=""}, and "a=b=c" keeps only "b" as the value.
            String strs = url.substring(url.indexOf("?") + 1, url.length());
            String[] args = strs.split("&");
            if (args != null && args.length > 0) {
                for (int i = 0; i < args.length; i++) {
                    map.put(decodeUrlToText(args[i].split("=")[0]), args[i].split("=").length > 1 ? decodeUrlToText(args[i].split("=")[1]) : "");
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
