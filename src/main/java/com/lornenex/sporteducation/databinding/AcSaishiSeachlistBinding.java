/*
 * Holds typed references to one layout's views for a subclass to fill in once from a mapped view
 * array. The views are a nested list layout, a title bar, a search field, a city label and a popup
 * anchor view.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.common.widget.SearchEditText;

public abstract class AcSaishiSeachlistBinding extends ViewDataBinding {

    /**
     * This is the binding of the included list layout, not a plain view, so the included layout's
     * own views and pending state are reached through this object.
     */
    @NonNull
    public final ActivityOneListBinding activityOneList;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final SearchEditText searchEdit;
    @NonNull
    public final TextView selectCity;
    @NonNull
    public final View viewPopu;

    protected AcSaishiSeachlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ActivityOneListBinding activityOneList, TitleBar titleBar, SearchEditText searchEdit,
        TextView selectCity, View viewPopu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityOneList = activityOneList;
        this.titleBar = titleBar;
        this.searchEdit = searchEdit;
        this.selectCity = selectCity;
        this.viewPopu = viewPopu;
    }

}
