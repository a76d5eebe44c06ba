/*
 * Declares the view fields of a list row bound to a Gz value and the ways to inflate it. Subclass
 * constructors supply the five views; setGz is left to the subclass, which stores the value in
 * mItem, and getGz reads it back. Both inflate methods go through inflateInternal with the
 * ly_yx_home_list_item_gz layout.
 */
package com.lornenex.sporteducation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lornenex.module.coach.model.Gz;
import com.lornenex.sporteducation.R;

public abstract class LyYxHomeListItemGzBinding extends ViewDataBinding {
    @NonNull
    public final com.lornenex.baselib.widget.RoundImageView imgAvatar;

    @NonNull
    public final android.widget.TextView addressText;

    @NonNull
    public final android.widget.TextView statusText;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView likeText;

    @Bindable
    protected Gz mItem;

    protected LyYxHomeListItemGzBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.lornenex.baselib.widget.RoundImageView imgAvatar
            , android.widget.TextView addressText
            , android.widget.TextView statusText
            , android.widget.TextView titleText
            , android.widget.TextView likeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAvatar = imgAvatar;
        this.addressText = addressText;
        this.statusText = statusText;
        this.titleText = titleText;
        this.likeText = likeText;
    }

    public abstract void setGz(@Nullable Gz gz);

    @androidx.annotation.Nullable
    public Gz getGz() {
        return mItem;
    }

    @NonNull
    public static LyYxHomeListItemGzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LyYxHomeListItemGzBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because this layout's binding has this type; with attachToRoot true the
        // inflated view is added to root.
        return (LyYxHomeListItemGzBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ly_yx_home_list_item_gz, root, attachToRoot, component);
    }
}
