/*
 * Declares the binding for ly_home_center_web, whose one exposed view is a WebView from
 * com.tencent.smtt.sdk; it has no data variables. inflate uses the default binding component.
 * inflateWithComponent loads R.layout.ly_home_center_web through inflateInternal and casts the
 * result to this type.
 */
package com.lornenex.sporteducation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public abstract class LyHomeCenterWebBinding extends ViewDataBinding {

    @NonNull
    public final com.tencent.smtt.sdk.WebView webView;

    protected LyHomeCenterWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tencent.smtt.sdk.WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Final and set once here, so callers reach the web view through the binding instead of
        // looking it up by ID.
        this.webView = webView;
    }

    @NonNull
    public static LyHomeCenterWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the caller must add the returned root view to its parent.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LyHomeCenterWebBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LyHomeCenterWebBinding)inflateInternal(inflater, R.layout.ly_home_center_web, root, attachToRoot, bindingComponent);    }
}
