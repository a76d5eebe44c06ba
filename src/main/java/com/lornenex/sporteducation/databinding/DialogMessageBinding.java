/*
 * Holds the divider view and message text of the dialog_message layout, inflates that layout, and
 * carries a bindable UserCoachPersonalRsp for a subclass to render.
 */
package com.lornenex.sporteducation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class DialogMessageBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.widget.TextView messageText;

    protected DialogMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View dividerView
        , android.widget.TextView messageText
        ) {
        // Views are stored once here, and since the fields are final, a binding always points at
        // the views it was built with.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.messageText = messageText;
    }


    @NonNull
    public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static DialogMessageBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the binding made for dialog_message is a DialogMessageBinding.
        return (DialogMessageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lornenex.sporteducation.R.layout.dialog_message, root, attachToRoot, component);
    }

    @Bindable
    protected com.lornenex.module.coach.model.UserCoachPersonalRsp mUserCoachPersonal;
}
