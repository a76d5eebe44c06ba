/*
 * Holds the three text views and the separator line of a choose-item row, received from a subclass
 * constructor and exposed as final public fields; it declares no variables.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;

public abstract class LyYxHomeChooseItemBinding extends ViewDataBinding {
    @NonNull
    public final BLTextView tvCity;

    @NonNull
    public final BLTextView tvItem;

    @NonNull
    public final BLTextView tvSort;

    @NonNull
    public final View viewLine;

    protected LyYxHomeChooseItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BLTextView tvCity
            , BLTextView tvItem
            , BLTextView tvSort
            , View viewLine
    ) {
        // _localFieldCount is forwarded unchanged; the shown subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCity = tvCity;
        this.tvItem = tvItem;
        this.tvSort = tvSort;
        this.viewLine = viewLine;
    }
}
