// Stand-in for Qiyu Unicorn customer service (com.qiyukf.unicorn.api.Unicorn): the service is not rebuilt.
// The service screen does not open; calls that need the service report failure.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

import com.qiyukf.nimlib.sdk.RequestCallback;

public final class Unicorn {
    /** Failure code reported when the customer-service server is not there. */
    private static final int CODE_SERVICE_UNAVAILABLE = 408;

    private Unicorn() {
    }

    /** Takes the app key, options and image loader; the stand-in keeps nothing to connect with. */
    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        return true;
    }

    /** Would open the customer-service chat titled title; there is no service, so nothing opens. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i("Unicorn", "customer service not available: " + title);
    }

    public static void setLocalLanguage(String language, String country) {
    }

    /** Would send the user's details to the service; there is none to send them to. */
    public static boolean setUserInfo(YSFUserInfo userInfo) {
        return false;
    }

    /** Would send the user's details to the service; reports failure, as there is no service. */
    public static void setUserInfo(YSFUserInfo userInfo, RequestCallback<Void> callback) {
        if (callback != null) {
            callback.onFailed(CODE_SERVICE_UNAVAILABLE);
        }
    }

    /** Forgets the signed-in user. Nothing is kept locally, so this always succeeds. */
    public static void logout() {
    }

    public static void logout(RequestCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
