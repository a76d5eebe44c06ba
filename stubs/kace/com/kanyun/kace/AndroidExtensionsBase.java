// Stand-in for the kace runtime com.kanyun.kace (not served): only the members this app calls.
package com.kanyun.kace;

import android.view.View;

/** Something that can look up views by id under an owner (Activity, Fragment, Dialog or View). */
public interface AndroidExtensionsBase {
    <T extends View> T findViewByIdCached(AndroidExtensionsBase owner, int id, Class<T> viewClass);
}
