// Stand-in for Tencent TUIKit TUICore (com.tencent.qcloud.tuicore.TUILogin): IM sign-in is not rebuilt.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

/** Sign-in to the IM service. Without the service every login reports failure. */
public final class TUILogin {
    /** Error code reported when no IM service is there to sign in to. */
    public static final int ERR_SERVICE_UNAVAILABLE = -1;

    private TUILogin() {
    }

    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        if (callback != null) {
            callback.onError(ERR_SERVICE_UNAVAILABLE, "IM service not available");
        }
    }
}
