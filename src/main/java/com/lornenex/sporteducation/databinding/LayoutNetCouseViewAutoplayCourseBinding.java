/*
 * Exposes the two included course-item bindings of the autoplay course layout as firstItem and
 * secondItem. bind attaches this binding type to a view of that layout that is already inflated.
 * The one-argument bind falls back to the default DataBindingComponent and delegates to the
 * two-argument form, which calls ViewDataBinding.bind with the layout id and casts the result.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public abstract class LayoutNetCouseViewAutoplayCourseBinding extends ViewDataBinding {
    @NonNull
    public final LayoutNetCouseViewAutoplayCourseItemBinding firstItem;
    @NonNull
    public final LayoutNetCouseViewAutoplayCourseItemBinding secondItem;
    protected LayoutNetCouseViewAutoplayCourseBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , LayoutNetCouseViewAutoplayCourseItemBinding firstItem
        , LayoutNetCouseViewAutoplayCourseItemBinding secondItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }
    //static methods
    public static LayoutNetCouseViewAutoplayCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutNetCouseViewAutoplayCourseBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (LayoutNetCouseViewAutoplayCourseBinding)bind(component, view, R.layout.layout_net_couse_view_autoplay_course);
    }
}
