/*
 * Declares the top banner layout's FrameLayout container and XBanner, plus a bindable title
 * string, and offers inflate to build the view tree together with this binding. Both inflate
 * overloads end in inflateInternal with the default or the given component, no parent and no
 * attaching. The caller therefore adds the returned root to its own hierarchy.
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

public abstract class LayoutNetCouseViewBannerTopBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final com.stx.xhb.xbanner.XBanner banner;
    // variables
    @Bindable
    protected String mTitle;
    protected LayoutNetCouseViewBannerTopBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , com.stx.xhb.xbanner.XBanner banner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.banner = banner;
    }
    //static methods
    @NonNull
    public static LayoutNetCouseViewBannerTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the deprecated overload, passing the default component in place of one from
        // the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutNetCouseViewBannerTopBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        return inflateInternal(inflater, R.layout.layout_net_couse_view_banner_top, null, false, component);
    }
}
