/*
 * Connects the settings activity's four view fields to views found by id, wires clicks on the add
 * tip to to_search_mechanism, and undoes both on unbind. The tip view is kept in its own field so
 * that unbind can still remove its click listener after the activity's fields are cleared.
 */
package com.lornenex.sporteducation.selfcenter.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SetBelongedToMechanismActivity_ViewBinding implements Unbinder {

    private SetBelongedToMechanismActivity target;

    private View tipAddMechanismView;

    @UiThread
    public SetBelongedToMechanismActivity_ViewBinding(SetBelongedToMechanismActivity target,
            View source) {
        this.target = target;

        target.recyclerView =
                Utils.findRequiredViewAsType(source, R.id.recyclerView,
                        "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout =
                Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout,
                        "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tip_select_more_4_container =
                Utils.findRequiredView(source, R.id.tip_select_more_4_container,
                        "field 'tip_select_more_4_container'");
        // One lookup serves both the field and the click method, so the error text names both if
        // the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.tip_add_mechanism,
                "field 'tip_add_mechanism' and method 'to_search_mechanism'");
        target.tip_add_mechanism = view;
        tipAddMechanismView = view;
        // The debouncing listener filters out rapid repeat clicks, so a quick double tap does not
        // start the search screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.to_search_mechanism();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetBelongedToMechanismActivity target = this.target;
        // A second unbind throws because target was already cleared. The activity's view fields
        // are then set to null so the activity no longer refers to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.tip_select_more_4_container = null;
        target.tip_add_mechanism = null;

        // Removing the listener drops its reference to the activity, and clearing the field ends
        // this binder's own hold on the view.
        tipAddMechanismView.setOnClickListener(null);
        tipAddMechanismView = null;
    }

}
