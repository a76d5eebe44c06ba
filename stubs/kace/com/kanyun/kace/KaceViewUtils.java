// Stand-in for the kace runtime com.kanyun.kace (not served): only the members this app calls.
package com.kanyun.kace;

import android.view.View;

/** View lookup used by code compiled from synthetic view accessors. */
public final class KaceViewUtils {
    private KaceViewUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View view, int id, Class<T> viewClass) {
        return (T) view.findViewById(id);
    }
}
