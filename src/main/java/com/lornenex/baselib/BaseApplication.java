package com.lornenex.baselib;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's Application base: holds the one instance for the static accessors that the libraries
 * use, flags that last for this run, and the versions whose update notice was already shown.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /** Flags set during this run (for example an ad that is shown once per start). */
    private static final Set<String> flags = new HashSet<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /** Returns the flag's name once it is set in this run, else null. */
    public static String getFlag(String name) {
        return flags.contains(name) ? name : null;
    }

    public static void setFlag(String name) {
        flags.add(name);
    }

    /** The version whose update notice was shown, or null when it never was. */
    public static String getVersionRecord(String version) {
        return versions().getString("version_record_" + version, null);
    }

    public static void saveVersionRecord(String version) {
        versions().edit().putString("version_record_" + version, version).apply();
    }

    private static SharedPreferences versions() {
        return getAppContext().getSharedPreferences("Sport", Context.MODE_PRIVATE);
    }
}
