/*
 * Holds typed references to a tab strip, a title bar and an androidx ViewPager2 from one layout,
 * assigned once by the subclass constructor.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.google.android.material.tabs.TabLayout;

public abstract class AcTabViewpagerBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final TitleBar titleBar;
    /**
     * ViewPager2 pages through a RecyclerView adapter rather than the older PagerAdapter.
     */
    @NonNull
    public final ViewPager2 viewPager;

    protected AcTabViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TabLayout tabs, TitleBar titleBar, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

}
