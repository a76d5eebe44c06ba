/*
 * Wraps the system clipboard in one lazily created instance that can copy plain text, read the
 * first clip item as text, and clear the clip. The manager is fetched once and may be null, so
 * each method checks it and then does nothing or returns "".
 */
package com.lornenex.baselib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.lornenex.baselib.BaseApplication;

/**
 * The app's clipboard access. initInstance binds it to the application context; getInstance
 * before that binds it to BaseApplication's context.
 */
public class ClipboardHelper {
    private static volatile ClipboardHelper instance;
    private final ClipboardManager manager;

    private ClipboardHelper(Context context) {
        // The application context is used so the lasting instance holds on to no activity.
        manager = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipboardHelper initInstance(Context context) {
        if (instance == null) {
            synchronized (ClipboardHelper.class) {
                // The volatile field and the check under the class lock let only one helper be
                // built when threads race; a context passed in after that is ignored.
                if (instance == null) {
                    instance = new ClipboardHelper(context);
                }
            }
        }
        return instance;
    }

    public static ClipboardHelper getInstance() {
        if (instance == null) {
            return initInstance(BaseApplication.getContext());
        }
        return instance;
    }

    public void copyText(CharSequence label, CharSequence text) {
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    /**
     * The first clip item as text, or "" when the clipboard is empty.
     */
    public String getText(Context context) {
        if (manager == null || !manager.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText also gives text for an item that holds a URI or intent, not only for plain
        // text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    public void clearClip() {
        if (manager == null) {
            return;
        }
        // clearPrimaryClip exists only from API 28; older systems overwrite the clip with an empty
        // text clip instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            manager.clearPrimaryClip();
        } else {
            manager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
