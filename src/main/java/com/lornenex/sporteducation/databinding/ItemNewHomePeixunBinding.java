/*
 * Holds an included header binding and a RecyclerView as public final fields, assigned once by the
 * constructor.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemNewHomePeixunBinding extends ViewDataBinding {
    @NonNull
    public final LayoutNewHotTuiItemHeaderV4Binding layoutHeader;
    @NonNull
    public final RecyclerView list;
    /**
     * The header is passed as its LayoutNewHotTuiItemHeaderV4Binding, so its own views are reached
     * through that object.
     */
    protected ItemNewHomePeixunBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LayoutNewHotTuiItemHeaderV4Binding layoutHeader, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutHeader = layoutHeader;
        this.list = list;
    }
}
