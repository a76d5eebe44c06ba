package com.lornenex.common.easyfloat.floatingview;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * The floating view with the app's own content, inflated from a layout.
 */
public class EnFloatingView extends FloatingMagnetView {

    public EnFloatingView(Context context, @LayoutRes int resource) {
        super(context, null);
        View.inflate(context, resource, this);
    }
}
