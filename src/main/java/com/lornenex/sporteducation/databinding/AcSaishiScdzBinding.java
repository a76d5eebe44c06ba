/*
 * Declares the binding type for a layout with a title bar, an image, a tab bar, a no-data image
 * and two lists. It exposes them as public final fields and adds no bindable variables; the
 * generated subclass fills them in through the constructor.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AcSaishiScdzBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgNodata;
    @NonNull
    public final android.widget.ImageView imgPic;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGroup;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabType;
    @NonNull
    public final com.lornenex.baselib.widget.bar.TitleBar titleBar;

    /**
     * The view arguments must follow this order, because the subclass passes casts of fixed array
     * slots in the same sequence.
     */
    protected AcSaishiScdzBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgNodata
        , android.widget.ImageView imgPic
        , androidx.recyclerview.widget.RecyclerView rvGroup
        , androidx.recyclerview.widget.RecyclerView rvList
        , com.google.android.material.tabs.TabLayout tabType
        , com.lornenex.baselib.widget.bar.TitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgNodata = imgNodata;
        this.imgPic = imgPic;
        this.rvGroup = rvGroup;
        this.rvList = rvList;
        this.tabType = tabType;
        this.titleBar = titleBar;
    }
}
