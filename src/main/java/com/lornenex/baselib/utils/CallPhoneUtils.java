/*
 * Static device helpers with no state: hand a number to the dialer, tell a tablet from a phone by
 * its screen size class, and check whether a package is installed.
 */
package com.lornenex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

public class CallPhoneUtils {
    private CallPhoneUtils() {
    }

    /**
     * Opens the dialer with the number filled in (the user places the call); an empty number does
     * nothing.
     */
    public static void callPhone(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            // A context that is not an activity has no task to start the dialer in, so the intent
            // needs a new task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * True on large and extra-large screens.
     */
    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits, so only LARGE and XLARGE reach LARGE or above; SMALL
        // and NORMAL give false.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
