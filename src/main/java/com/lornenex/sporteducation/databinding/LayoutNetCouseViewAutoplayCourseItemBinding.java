/*
 * Holds the cover image, info text and name text views of one autoplay course item. The
 * constructor stores them once from the views that the implementing subclass looks up, and the
 * layout declares no variables.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutNetCouseViewAutoplayCourseItemBinding extends ViewDataBinding {
    @NonNull
    public final com.lornenex.baselib.widget.RadiuImageView cover;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView nameText;
    protected LayoutNetCouseViewAutoplayCourseItemBinding(Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , com.lornenex.baselib.widget.RadiuImageView cover
        , TextView infoText
        , TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.infoText = infoText;
        this.nameText = nameText;
    }
}
