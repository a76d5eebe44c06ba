/*
 * Holds a BLView and a ViewPager2 as public final fields, set once by the constructor.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLView;

public abstract class ItemNewHomeMenusBinding extends ViewDataBinding {
    @NonNull
    public final BLView viewBg;
    @NonNull
    public final ViewPager2 vp2;
    /**
     * The local field count is passed unchanged to ViewDataBinding.
     */
    protected ItemNewHomeMenusBinding(Object _bindingComponent, View _root, int _localFieldCount, BLView viewBg,
            ViewPager2 vp2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewBg = viewBg;
        this.vp2 = vp2;
    }
}
