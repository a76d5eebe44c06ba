/*
 * Holds a tab strip, a city text and a view pager as final references. The protected constructor
 * sets them once, after handing the binding component, root and local field count to
 * ViewDataBinding.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityNewjgSpaceBaomingBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final ViewPager viewPager;

    protected ActivityNewjgSpaceBaomingBinding(Object _bindingComponent, View _root, int _localFieldCount
    , TabLayout tabLayout
    , TextView cityText
    , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.cityText = cityText;
        this.viewPager = viewPager;
    }

}
