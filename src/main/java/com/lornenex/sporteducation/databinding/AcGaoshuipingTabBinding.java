/*
 * Declares typed fields for a layout with a logo ImageView, a TabLayout, a title bar and a
 * ViewPager2, and adds static inflate helpers. inflate with only an inflater delegates to the
 * two-argument form using the default component. That form inflates ac_gaoshuiping_tab detached
 * from any parent and returns the matching binding.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AcGaoshuipingTabBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivLogo;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tab;
    @NonNull
    public final com.lornenex.common.widget.bar.TitleBar titleBar;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vp;
    /**
     * Parameter order is alphabetical by field name; the subclass must pass views in that order.
     */
    protected AcGaoshuipingTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivLogo
        , com.google.android.material.tabs.TabLayout tab
        , com.lornenex.common.widget.bar.TitleBar titleBar
        , androidx.viewpager2.widget.ViewPager2 vp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
        this.tab = tab;
        this.titleBar = titleBar;
        this.vp = vp;
    }
    @NonNull
    public static AcGaoshuipingTabBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set
        // through DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @deprecated Use {@link #inflate(android.view.LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static AcGaoshuipingTabBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToParent false, so the root's layout_ attributes
        // are not resolved against a container; the caller must add the returned root view itself.
        return androidx.databinding.ViewDataBinding.<AcGaoshuipingTabBinding>inflateInternal(inflater, com.lornenex.sporteducation.R.layout.ac_gaoshuiping_tab, null, false, component);
    }
}
