// Stand-in for Tencent TUIKit TUICore (com.tencent.qcloud.tuicore.TUIThemeManager).
package com.tencent.qcloud.tuicore;

import android.content.Context;

/** Language of the chat UI. The plain stand-in views have no translated texts, so nothing changes. */
public final class TUIThemeManager {
    private static final TUIThemeManager INSTANCE = new TUIThemeManager();

    private TUIThemeManager() {
    }

    public static TUIThemeManager getInstance() {
        return INSTANCE;
    }

    public void changeLanguage(Context context, String language) {
    }
}
