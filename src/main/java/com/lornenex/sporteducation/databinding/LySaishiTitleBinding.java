/*
 * Exposes a title row's views, a FrameLayout root, a title text and a more text, for callers to
 * use directly. It declares no bound variables, so no binding pass fills them.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LySaishiTitleBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.TextView moreText;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * The three views are stored as given; the subclass supplies them in the order root, more
     * text, title text.
     */
    protected LySaishiTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootLayout
        , android.widget.TextView moreText
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.moreText = moreText;
        this.titleText = titleText;
    }
}
