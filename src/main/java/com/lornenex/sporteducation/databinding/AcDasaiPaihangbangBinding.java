/*
 * Declares typed fields for the views of a layout made of an app bar, two XBanner carousels, a
 * TabLayout, an EditText, a RecyclerView, a SmartRefreshLayout and several image and text views.
 * It holds no bindable variables and no inflate helpers. A concrete subclass finds the views and
 * hands them to the protected constructor, which stores each one once in a final field, and
 * callers then read the fields directly.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class AcDasaiPaihangbangBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final com.stx.xhb.xbanner.XBanner bannerAd1;
    @NonNull
    public final com.stx.xhb.xbanner.XBanner bannerAd2;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    public final android.widget.EditText edNumber;
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final com.noober.background.view.BLImageView imgKongDe;
    @NonNull
    public final android.widget.ImageView imgMengBan;
    @NonNull
    public final android.widget.ImageView imgSelectBg;
    @NonNull
    public final android.widget.ImageView imgShare;
    @NonNull
    public final android.widget.ImageView ivShanChu;
    @NonNull
    public final com.noober.background.view.BLLinearLayout lyTabs;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout sl;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabType;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topRoot;
    @NonNull
    public final com.noober.background.view.BLTextView tvToSeach;
    /**
     * Parameters follow the fields' alphabetical order, not their place in the layout, so a
     * subclass must pass each view in exactly this position. Swapping two views of the same type,
     * such as bannerAd1 and bannerAd2 or two of the ImageViews, still compiles but binds the wrong
     * view.
     */
    protected AcDasaiPaihangbangBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , com.stx.xhb.xbanner.XBanner bannerAd1
        , com.stx.xhb.xbanner.XBanner bannerAd2
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , android.widget.EditText edNumber
        , android.widget.ImageView imgBack
        , com.noober.background.view.BLImageView imgKongDe
        , android.widget.ImageView imgMengBan
        , android.widget.ImageView imgSelectBg
        , android.widget.ImageView imgShare
        , android.widget.ImageView ivShanChu
        , com.noober.background.view.BLLinearLayout lyTabs
        , androidx.recyclerview.widget.RecyclerView rv
        , com.scwang.smartrefresh.layout.SmartRefreshLayout sl
        , com.google.android.material.tabs.TabLayout tabType
        , androidx.constraintlayout.widget.ConstraintLayout topRoot
        , com.noober.background.view.BLTextView tvToSeach
    ) {
        // _localFieldCount tells the base class how many observable fields it will watch;
        // AcDasaiPaihangbangBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bannerAd1 = bannerAd1;
        this.bannerAd2 = bannerAd2;
        this.coordinator = coordinator;
        this.edNumber = edNumber;
        this.imgBack = imgBack;
        this.imgKongDe = imgKongDe;
        this.imgMengBan = imgMengBan;
        this.imgSelectBg = imgSelectBg;
        this.imgShare = imgShare;
        this.ivShanChu = ivShanChu;
        this.lyTabs = lyTabs;
        this.rv = rv;
        this.sl = sl;
        this.tabType = tabType;
        this.topRoot = topRoot;
        this.tvToSeach = tvToSeach;
    }
}
