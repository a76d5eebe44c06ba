// Stand-in for Tencent TUIKit TUIChat (com.tencent.qcloud.tuikit.tuichat.ui.view.message.SelectTextHelper): its dp2px helper.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.content.res.Resources;

public final class SelectTextHelper {
    private SelectTextHelper() {
    }

    /** Converts dp to pixels with the system display density, rounded to the nearest pixel. */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
