/*
 * Static read and write helpers for one private SharedPreferences file named "Sport", opened
 * through the context from BaseApplication on each call. The put methods and remove use apply, so
 * the in-memory values change at once and the disk write happens later with no error reported. The
 * generic getters return the caller's default for a missing key. The named getters read fixed keys
 * and return "" when unset, and the isUid and role checks compare those stored strings.
 */
package com.lornenex.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lornenex.baselib.BaseApplication;

public class SPUtils {

    /**
     * A getBoolean2 call right after this sees the new value, even before the asynchronous disk
     * write finishes.
     */
    public static void putBoolean(String str, boolean flag) {
        SharedPreferences.Editor editor = BaseApplication.getAppContext().getSharedPreferences("Sport", Context.MODE_PRIVATE).edit();
        editor.putBoolean(str, flag);
        editor.apply();
    }

    /**
     * Returns def when the key is absent; a key that holds a non-boolean value makes getBoolean
     * throw ClassCastException.
     */
    public static boolean getBoolean2(String str, boolean def) {
        SharedPreferences share = BaseApplication.getAppContext().getSharedPreferences("Sport", Context.MODE_PRIVATE);
        boolean flag = share.getBoolean(str, def);
        return flag;
    }

    public static void putInt(String str, int number) {
        SharedPreferences.Editor editor = BaseApplication.getAppContext().getSharedPreferences("Sport", Context.MODE_PRIVATE).edit();
        editor.putInt(str, number);
        editor.apply();
    }

    /**
     * Returns def when the key is absent; a key that holds a non-int value makes getInt throw
     * ClassCastException.
     */
    public static int getInt2(String str, int def) {
        SharedPreferences share = BaseApplication.getAppContext().getSharedPreferences("Sport", Context.MODE_PRIVATE);
        int flag = share.getInt(str, def);
        return flag;
    }

    public static void putString(String str, String info) {
        SharedPreferences.Editor editor = BaseApplication.getAppContext().getSharedPreferences("Sport", Context.MODE_PRIVATE).edit();
        editor.putString(str, info);
        editor.apply();
    }

    /**
     * A null def gives null for a missing key, so callers that pass null must check the result.
     */
    public static String getString2(String str, String def) {
        SharedPreferences share = BaseApplication.getAppContext().getSharedPreferences("Sport", Context.MODE_PRIVATE);
        String flag = share.getString(str, def);
        return flag;
    }

    public static void putLong(String str, long number) {
        SharedPreferences.Editor editor = BaseApplication.getAppContext().getSharedPreferences("Sport", Context.MODE_PRIVATE).edit();
        editor.putLong(str, number);
        editor.apply();
    }

    public static long getLong2(String str, long def) {
        SharedPreferences share = BaseApplication.getAppContext().getSharedPreferences("Sport", Context.MODE_PRIVATE);
        long flag = share.getLong(str, def);
        return flag;
    }
    /**
     * Removing a key that is not stored changes nothing.
     */
    public static void remove(String str) {
        SharedPreferences.Editor editor = BaseApplication.getAppContext().getSharedPreferences("Sport", Context.MODE_PRIVATE).edit();
        editor.remove(str);
        editor.apply();
    }


    /**
     * The fixed-key getters return "" both when the key is unset and when "" was stored, so the
     * two cases cannot be told apart.
     */
    public static String getJgProvince() {
        SharedPreferences share = BaseApplication.getAppContext().getSharedPreferences("Sport", Context.MODE_PRIVATE);
        String str = share.getString("JGProvince", "");
        return str;
    }

    public static String getJgHomeCity() {
        SharedPreferences share = BaseApplication.getAppContext().getSharedPreferences("Sport", Context.MODE_PRIVATE);
        String str = share.getString("JGhome_city", "");
        return str;
    }
    public static String getProvince() {
        SharedPreferences share = BaseApplication.getAppContext().getSharedPreferences("Sport", Context.MODE_PRIVATE);
        String str = share.getString("Province", "");
        return str;
    }

    public static String getHomeCity() {
        SharedPreferences share = BaseApplication.getAppContext().getSharedPreferences("Sport", Context.MODE_PRIVATE);
        String str = share.getString("home_city", "");
        return str;
    }
    public static String getCounty() {
        SharedPreferences share = BaseApplication.getAppContext().getSharedPreferences("Sport", Context.MODE_PRIVATE);
        String str = share.getString("county", "");
        return str;
    }

    /* 	USER_UID	用户UID	*/
    public static Boolean isUid(String Uid){
        // TextUtils.equals treats two nulls as equal. Because getUid gives "" when no uid is
        // stored, isUid("") is then true and isUid(null) is false.
        if(TextUtils.equals(getUid(), Uid)){
            return true;
        }else {
            return false;
        }
    }
    public static String getUid() {
        SharedPreferences share = BaseApplication.getAppContext().getSharedPreferences("Sport", Context.MODE_PRIVATE);
        String str = share.getString("uid", "");
        return str;
    }
    /* 	用户user_role	*/
    public static Boolean isRole2(){
        // The role is compared as text, so a missing role reads as "" and gives false. The boxed
        // result is never null.
        if(TextUtils.equals("2", getUserRole())){
            return true;
        }else {
            return false;
        }
    }
    public static Boolean isRole4(){
        if(TextUtils.equals("4", getUserRole())){
            return true;
        }else {
            return false;
        }
    }
    public static String getUserRole() {
        SharedPreferences share = BaseApplication.getAppContext().getSharedPreferences("Sport", Context.MODE_PRIVATE);
        String str = share.getString("user_role", "");
        return str;
    }

}
