// Stand-in for Tencent TUIKit TUIChat (com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager).
package com.tencent.qcloud.tuikit.tuichat.component.face;

import android.widget.TextView;

/** Puts a message text into a TextView. The stand-in has no emoji images, so emoji codes stay as text. */
public final class FaceManager {
    private FaceManager() {
    }

    public static void handlerEmojiText(TextView textView, CharSequence content, String plainText) {
        if (textView != null) {
            textView.setText(content != null ? content : plainText);
        }
    }
}
