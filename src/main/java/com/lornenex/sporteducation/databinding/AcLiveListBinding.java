/*
 * Holds the four views of a live-list layout (a title bar, a tab strip, a refresh container and an
 * auto-height pager) and has no bindable variables. The subclass constructor supplies each view,
 * and this constructor stores it in a public final field so callers can wire it up in code.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lornenex.common.widget.AutoHeightViewPager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AcLiveListBinding extends ViewDataBinding {

    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final com.lornenex.baselib.widget.bar.TitleBar titleBar;
    @NonNull
    public final AutoHeightViewPager viewPager;

    protected AcLiveListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SmartRefreshLayout refreshLayout
        , TabLayout tabs
        , com.lornenex.baselib.widget.bar.TitleBar titleBar
        , AutoHeightViewPager viewPager
        ) {
        // Passes the observable field count to the base class before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.tabs = tabs;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

}
