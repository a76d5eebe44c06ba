/*
 * Holds the single XBanner view of a banner layout as bannerView. It has no bound variables, so
 * callers configure the banner directly through this field.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LySaishiTopBannerBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.stx.xhb.xbanner.XBanner bannerView;

    protected LySaishiTopBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.stx.xhb.xbanner.XBanner bannerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
    }
}
