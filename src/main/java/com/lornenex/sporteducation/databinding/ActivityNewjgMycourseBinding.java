/*
 * Holds the title bar, tab strip and view pager of a tabbed screen as final fields. The protected
 * constructor sets them once, after ViewDataBinding receives the binding component, root and field
 * count.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityNewjgMycourseBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final ViewPager viewPager;

    protected ActivityNewjgMycourseBinding(Object _bindingComponent, View _root, int _localFieldCount
    , TabLayout tabLayout
    , TitleBar titleBar
    , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

}
