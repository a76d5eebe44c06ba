package com.lornenex.baselib.utils;

import android.net.Uri;
import android.text.TextUtils;

public class UrlTool {
    private UrlTool() {
    }

    /**
     * The decoded value of the query parameter, or "" when the url is empty or lacks it.
     */
    public static String getUrlParam(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            String value = Uri.parse(url).getQueryParameter(key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Adds key=value (value URL-encoded) with "?" or "&" as the url needs, before any "#"
     * fragment.
     */
    public static String appendParam(String url, String key, String value) {
        if (url == null) {
            return null;
        }
        String fragment = "";
        int hash = url.indexOf('#');
        String base = url;
        if (hash >= 0) {
            fragment = url.substring(hash);
            base = url.substring(0, hash);
        }
        String separator = base.contains("?") ? (base.endsWith("?") || base.endsWith("&") ? "" : "&") : "?";
        return base + separator + key + "=" + Uri.encode(value == null ? "" : value) + fragment;
    }
}
