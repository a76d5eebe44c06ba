/*
 * Exposes the views of the top bar layout that the home screen includes: root, logo, title bar,
 * three text views, a search input and a divider. A subclass constructor passes them in and they
 * stay fixed as public final fields; no variables or inflate methods are declared here.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LyYxHomeTopviewBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.widget.ImageView imgLogo;

    @NonNull
    public final com.lornenex.baselib.widget.bar.TitleBar titleBar;

    @NonNull
    public final com.noober.background.view.BLTextView leftText;

    @NonNull
    public final com.noober.background.view.BLTextView rightText;

    @NonNull
    public final android.widget.EditText searchInput;

    @NonNull
    public final com.noober.background.view.BLTextView centerText;

    @NonNull
    public final View divider;

    protected LyYxHomeTopviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , android.widget.ImageView imgLogo
            , com.lornenex.baselib.widget.bar.TitleBar titleBar
            , com.noober.background.view.BLTextView leftText
            , com.noober.background.view.BLTextView rightText
            , android.widget.EditText searchInput
            , com.noober.background.view.BLTextView centerText
            , View divider
    ) {
        // The superclass constructor runs first, so these view fields are still unset while
        // ViewDataBinding initialises.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imgLogo = imgLogo;
        this.titleBar = titleBar;
        this.leftText = leftText;
        this.rightText = rightText;
        this.searchInput = searchInput;
        this.centerText = centerText;
        this.divider = divider;
    }
}
