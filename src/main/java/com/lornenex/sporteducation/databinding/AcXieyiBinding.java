/*
 * Holds typed references to a title bar and the refresh library's XWebView from one layout,
 * assigned once by the subclass constructor.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.andview.refreshview.view.XWebView;
import com.lornenex.baselib.widget.bar.TitleBar;

public abstract class AcXieyiBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar titleBar;
    /**
     * The subclass fills this from id web, and titleBar from id titlebar.
     */
    @NonNull
    public final XWebView webView;

    protected AcXieyiBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TitleBar titleBar, XWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.webView = webView;
    }

}
