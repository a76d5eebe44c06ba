/*
 * Exposes the close image and RecyclerView of the dialog_live_huifang layout and inflates that
 * layout; the views are assigned once, through the protected constructor.
 */
package com.lornenex.sporteducation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogLiveHuifangBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView closeImage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected DialogLiveHuifangBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView closeImage
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.recyclerView = recyclerView;
    }


    @NonNull
    public static DialogLiveHuifangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, so any binding adapters for the layout come from
        // the component set app-wide in DataBindingUtil.
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static DialogLiveHuifangBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing root with attachToRoot false gives the view parent-based layout params without
        // adding it; true also adds the view to root.
        return (DialogLiveHuifangBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lornenex.sporteducation.R.layout.dialog_live_huifang, root, attachToRoot, component);
    }
}
