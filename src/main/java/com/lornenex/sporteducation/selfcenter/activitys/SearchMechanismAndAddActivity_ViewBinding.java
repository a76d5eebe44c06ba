/*
 * Connects the search activity's three view fields to views found by id in the given root, and
 * clears them again on unbind.
 */
package com.lornenex.sporteducation.selfcenter.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMechanismAndAddActivity_ViewBinding implements Unbinder {

    private SearchMechanismAndAddActivity target;

    @UiThread
    public SearchMechanismAndAddActivity_ViewBinding(SearchMechanismAndAddActivity target,
            View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change fails at bind time instead of later.
        target.recyclerView =
                Utils.findRequiredViewAsType(source, R.id.recyclerView,
                        "field 'recyclerView'", RecyclerView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'",
                SearchView.class);
        target.smartRefreshLayout =
                Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout,
                        "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMechanismAndAddActivity target = this.target;
        // A second unbind throws because target was already cleared. Clearing the activity fields
        // afterwards drops the activity's references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.search = null;
        target.smartRefreshLayout = null;
    }
}
