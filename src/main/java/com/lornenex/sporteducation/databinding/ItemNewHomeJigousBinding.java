/*
 * Holds a Guideline, an XBanner and an included header binding as public final fields, set once by
 * the constructor.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.stx.xhb.xbanner.XBanner;

public abstract class ItemNewHomeJigousBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guCenter;
    @NonNull
    public final LayoutNewHotTuiItemHeaderBinding layoutHeader;
    @NonNull
    public final XBanner xbanner;
    /**
     * The header arrives as a whole LayoutNewHotTuiItemHeaderBinding rather than a view, so
     * callers reach its views through that binding.
     */
    protected ItemNewHomeJigousBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guCenter,
            LayoutNewHotTuiItemHeaderBinding layoutHeader, XBanner xbanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guCenter = guCenter;
        this.layoutHeader = layoutHeader;
        this.xbanner = xbanner;
    }
}
