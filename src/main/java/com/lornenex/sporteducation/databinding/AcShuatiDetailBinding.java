/*
 * Holds typed references to a title bar, a button text view, a description text and a web view
 * from the imported SDK, assigned once by the subclass constructor.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.noober.background.view.BLTextView;
import com.tencent.smtt.sdk.WebView;

public abstract class AcShuatiDetailBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final BLTextView tvBt;
    @NonNull
    public final TextView tvDes;
    /**
     * This WebView comes from the imported SDK package, not android.webkit, so its API follows
     * that SDK.
     */
    @NonNull
    public final WebView web;

    protected AcShuatiDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TitleBar titleBar, BLTextView tvBt, TextView tvDes, WebView web) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvBt = tvBt;
        this.tvDes = tvDes;
        this.web = web;
    }

}
