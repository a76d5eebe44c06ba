/*
 * Holds typed references to a refresh container, a tab strip, a title bar and a view pager from
 * the common widget package, assigned once by the subclass constructor.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.common.widget.AutoHeightViewPager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AcShuatiTypeBinding extends ViewDataBinding {

    /**
     * The subclass fills this field from id sl and viewPager from id vp, so the field names differ
     * from the layout ids.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final AutoHeightViewPager viewPager;

    protected AcShuatiTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SmartRefreshLayout refreshLayout, TabLayout tabs, TitleBar titleBar,
        AutoHeightViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.tabs = tabs;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

}
