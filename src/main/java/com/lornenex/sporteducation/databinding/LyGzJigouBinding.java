/*
 * Declares the view fields and item property for the ly_gz_jigou layout, along with the static
 * entry points that inflate it. The subclass constructor passes in the views it found, and each
 * public field is assigned once for the binding's life. inflate uses the default binding
 * component. Both inflate paths go through inflateInternal with R.layout.ly_gz_jigou and cast the
 * result to this type.
 */
package com.lornenex.sporteducation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public abstract class LyGzJigouBinding extends ViewDataBinding {

    @NonNull
    public final com.lornenex.baselib.widget.RoundImageView picImage;
    @NonNull
    public final android.widget.LinearLayout namesLayout;
    @NonNull
    public final android.widget.FrameLayout picLayout;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemsList;
    @NonNull
    public final android.widget.TextView statusText;
    /**
     * Holds the item last passed to setItem. Subclasses read it when rebinding, and getItem
     * returns it as is, null included.
     */
    @Bindable
    protected com.lornenex.module.coach.model.Gz mItem;

    protected LyGzJigouBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lornenex.baselib.widget.RoundImageView picImage
        , android.widget.LinearLayout namesLayout
        , android.widget.FrameLayout picLayout
        , android.widget.FrameLayout container
        , androidx.recyclerview.widget.RecyclerView itemsList
        , android.widget.TextView statusText
        ) {
        // The local field count goes to ViewDataBinding, which sizes its tracking of observable
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.picImage = picImage;
        this.namesLayout = namesLayout;
        this.picLayout = picLayout;
        this.container = container;
        this.itemsList = itemsList;
        this.statusText = statusText;
    }
    /**
     * The implementation stores the item, marks it dirty and schedules a rebind, so the views
     * change later, not inside this call.
     */
    public abstract void setItem(@Nullable com.lornenex.module.coach.model.Gz Item);

    @androidx.annotation.Nullable
    public com.lornenex.module.coach.model.Gz getItem() {
        return mItem;
    }

    @NonNull
    public static LyGzJigouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout params, and the caller must add
        // the returned root view itself.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LyGzJigouBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds as long as the layout resource maps to this binding class, since
        // inflateInternal returns the binding built for that layout.
        return (LyGzJigouBinding)inflateInternal(inflater, R.layout.ly_gz_jigou, root, attachToRoot, bindingComponent);    }
}
