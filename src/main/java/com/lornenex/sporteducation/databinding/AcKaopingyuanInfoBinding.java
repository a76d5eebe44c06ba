/*
 * Declares fields for a layout made of an included item binding, a TabLayout, a title bar and a
 * ViewPager2, filled once by a subclass through the protected constructor.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class AcKaopingyuanInfoBinding extends androidx.databinding.ViewDataBinding {
    /**
     * This field holds the binding of an included layout, not a view; that layout's own views are
     * reached through it.
     */
    @NonNull
    public final com.lornenex.sporteducation.databinding.ItemCoachSpaceVipInfoKaopingyuanItemBinding includedItem;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tab;
    @NonNull
    public final com.lornenex.baselib.widget.bar.TitleBar titleBar;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vp;
    protected AcKaopingyuanInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lornenex.sporteducation.databinding.ItemCoachSpaceVipInfoKaopingyuanItemBinding includedItem
        , com.google.android.material.tabs.TabLayout tab
        , com.lornenex.baselib.widget.bar.TitleBar titleBar
        , androidx.viewpager2.widget.ViewPager2 vp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedItem = includedItem;
        this.tab = tab;
        this.titleBar = titleBar;
        this.vp = vp;
    }
}
