// Stand-in for the kace runtime com.kanyun.kace (not served): only the members this app calls.
package com.kanyun.kace;

import android.app.Activity;
import android.app.Dialog;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Finds views under the owner's root (an Activity's window, a Fragment's view, a Dialog or a View)
 * and keeps each found view by id until the owner's root changes.
 */
public class AndroidExtensionsImpl implements AndroidExtensions {
    private final SparseArray<View> cache = new SparseArray<>();
    private View cachedRoot;

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewByIdCached(AndroidExtensionsBase owner, int id, Class<T> viewClass) {
        View root = rootOf(owner);
        if (root == null) {
            return null;
        }
        if (root != cachedRoot) {
            cache.clear();
            cachedRoot = root;
        }
        View view = cache.get(id);
        if (view == null) {
            view = root.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return (T) view;
    }

    private static View rootOf(Object owner) {
        if (owner instanceof Activity) {
            return ((Activity) owner).getWindow().getDecorView();
        }
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getView();
        }
        if (owner instanceof Dialog) {
            return ((Dialog) owner).getWindow() == null ? null : ((Dialog) owner).getWindow().getDecorView();
        }
        if (owner instanceof View) {
            return (View) owner;
        }
        return null;
    }
}
