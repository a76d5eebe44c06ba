/*
 * Holds the root BLFrameLayout and a RecyclerView as public final fields, so the root view itself
 * is one of the fields.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLFrameLayout;

public abstract class ItemNewHomeMenusV4Binding extends ViewDataBinding {
    @NonNull
    public final BLFrameLayout rootLayout;
    @NonNull
    public final RecyclerView rv;
    /**
     * The root passed here is the same view the concrete binding later untags through this field.
     */
    protected ItemNewHomeMenusV4Binding(Object _bindingComponent, View _root, int _localFieldCount,
            BLFrameLayout rootLayout, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.rv = rv;
    }
}
