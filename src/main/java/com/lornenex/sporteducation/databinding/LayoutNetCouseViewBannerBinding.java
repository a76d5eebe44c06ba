/*
 * Declares the banner layout's FrameLayout container, ShadowView and XBanner, plus a bindable
 * title string, and provides inflate to create the view tree together with this binding. The
 * one-argument inflate uses the default DataBindingComponent. The two-argument form inflates with
 * no parent and without attaching, so the caller must add the returned root to a view hierarchy
 * itself.
 */
package com.lornenex.sporteducation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public abstract class LayoutNetCouseViewBannerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final com.lornenex.sporteducation.widget.ShadowView shadow;
    @NonNull
    public final com.stx.xhb.xbanner.XBanner banner;
    // variables
    @Bindable
    protected String mTitle;
    protected LayoutNetCouseViewBannerBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , com.lornenex.sporteducation.widget.ShadowView shadow
        , com.stx.xhb.xbanner.XBanner banner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.shadow = shadow;
        this.banner = banner;
    }
    //static methods
    @NonNull
    public static LayoutNetCouseViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutNetCouseViewBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // Inflating without a parent means the root's layout parameters from the layout file are
        // not applied at this point.
        return inflateInternal(inflater, R.layout.layout_net_couse_view_banner, null, false, component);
    }
}
