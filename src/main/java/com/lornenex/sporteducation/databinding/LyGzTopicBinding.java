/*
 * Declares the view fields and item property for the ly_gz_topic layout, along with static inflate
 * methods. The subclass constructor supplies the six views, which are stored once in final fields.
 * The item lives in mItem and is read back through getItem. Both inflate paths end in
 * inflateInternal with R.layout.ly_gz_topic and either the default or the given binding component.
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

public abstract class LyGzTopicBinding extends ViewDataBinding {

    @NonNull
    public final com.lornenex.baselib.widget.RoundImageView picImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.FrameLayout picLayout;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.TextView courseTypeText;
    @NonNull
    public final android.widget.TextView statusText;
    /**
     * The last value passed to setItem, possibly null; rebinding reads the item from here.
     */
    @Bindable
    protected com.lornenex.module.coach.model.Gz mItem;

    protected LyGzTopicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lornenex.baselib.widget.RoundImageView picImage
        , android.widget.TextView titleText
        , android.widget.FrameLayout picLayout
        , android.widget.FrameLayout container
        , android.widget.TextView courseTypeText
        , android.widget.TextView statusText
        ) {
        // Hands the local field count to ViewDataBinding before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.picImage = picImage;
        this.titleText = titleText;
        this.picLayout = picLayout;
        this.container = container;
        this.courseTypeText = courseTypeText;
        this.statusText = statusText;
    }
    /**
     * LyGzTopicBindingImpl stores the item and schedules a rebind, so the views update later, not
     * during this call.
     */
    public abstract void setItem(@Nullable com.lornenex.module.coach.model.Gz Item);

    @androidx.annotation.Nullable
    public com.lornenex.module.coach.model.Gz getItem() {
        return mItem;
    }

    @NonNull
    public static LyGzTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only provides layout params, and the caller attaches
        // the returned root.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LyGzTopicBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal returning the binding that belongs to
        // R.layout.ly_gz_topic.
        return (LyGzTopicBinding)inflateInternal(inflater, R.layout.ly_gz_topic, root, attachToRoot, bindingComponent);    }
}
