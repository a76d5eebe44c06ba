/*
 * Wraps one shared Gson instance for converting between JSON and objects, plus an org.json helper
 * that reads a single key. Parse failures are logged through LogUtils and turned into null instead
 * of being thrown, except in parseMap.
 */
package com.lornenex.baselib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtils {

    private GsonUtils() {
    }

    private static Gson gson = new GsonBuilder().create();

    public static <T> List<T> fromJsonArray(JsonArray jsonArray, Class<T> beanClass) {
        if (jsonArray == null) {
            return null;
        }
        List<T> beans = new ArrayList<>();
        for (JsonElement jsonElement : jsonArray) {
            // An element that fails to parse is added as null, so the list length always equals
            // the array size.
            beans.add(fromJsonElement(jsonElement, beanClass));
        }
        return beans;
    }

    public static String toJson(Object o) {
        if (gson != null) {
            return gson.toJson(o);
        } else {
            return null;
        }
    }

    public static <T> T fromJsonElement(JsonElement jsonElement, Class<T> beanClass) {
        T t = null;
        if (gson != null) {
            try {
                t = gson.fromJson(jsonElement, beanClass);
            } catch (Exception e) {
                LogUtils.error("--GsonUtils--", "Exception e = " + e.getMessage());
                e.printStackTrace();
            }
        }
        return t;
    }

    public static <T> T fromJsonString(String json, Class<T> beanClass) {
        T t = null;
        // 非JSON对象时按加密内容先解密
        if (!TextUtils.isEmpty(json) && !json.startsWith("{")) {
            // Input that is non-empty and does not start with "{" is passed through
            // AESCipherUtils.decrypt before parsing; text starting with "{" is parsed directly.
            json = AESCipherUtils.decrypt(json, "YOUR_AES_KEY");
        }
        if (gson != null) {
            try {
                t = gson.fromJson(json, beanClass);
            } catch (Exception e) {
                LogUtils.error("--GsonUtils--", "Exception e = " + e.getMessage());
                e.printStackTrace();
            }
        }
        return t;
    }

    public static <T> Map<String, T> parseMap(String json) {
        Map<String, T> map = null;
        if (gson != null) {
            // T is erased at runtime, so the token carries no value type and Gson builds values as
            // it does for untyped JSON; malformed input is not caught here.
            Type type = new TypeToken<Map<String, T>>() {

            }.getType();
            map = gson.fromJson(json, type);
        }
        return map;
    }

    public static String getJsonString(String jsonString, String key) {
        String value = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // A missing key or non-object input raises JSONException and leaves value as "", the
            // same result as an empty string stored under the key.
            value = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

}
