/*
 * Holds typed references to five views of a layout: a title bar, a SmartRefreshLayout, two
 * RecyclerViews and a LinearLayout. The protected constructor stores each view once for the
 * subclass that finds them, and there are no variables to bind.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class AcDynamicDetailBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout lyComment;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvComment;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvContext;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout sl;
    @NonNull
    public final com.lornenex.baselib.widget.bar.TitleBar titleBar;
    /**
     * rvComment and rvContext share a type, so passing them in swapped order compiles but mixes up
     * the two lists.
     */
    protected AcDynamicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout lyComment
        , androidx.recyclerview.widget.RecyclerView rvComment
        , androidx.recyclerview.widget.RecyclerView rvContext
        , com.scwang.smartrefresh.layout.SmartRefreshLayout sl
        , com.lornenex.baselib.widget.bar.TitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lyComment = lyComment;
        this.rvComment = rvComment;
        this.rvContext = rvContext;
        this.sl = sl;
        this.titleBar = titleBar;
    }
}
