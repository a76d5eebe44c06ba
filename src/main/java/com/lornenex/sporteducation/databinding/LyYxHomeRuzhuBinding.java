/*
 * Holds the picture and action text views of a small card layout, passed in by a subclass
 * constructor as final public fields; no variables are declared.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LyYxHomeRuzhuBinding extends ViewDataBinding {
    @NonNull
    public final com.lornenex.baselib.widget.RoundImageView imgPic;

    @NonNull
    public final com.noober.background.view.BLTextView actionText;

    protected LyYxHomeRuzhuBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.lornenex.baselib.widget.RoundImageView imgPic
            , com.noober.background.view.BLTextView actionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgPic = imgPic;
        this.actionText = actionText;
    }
}
