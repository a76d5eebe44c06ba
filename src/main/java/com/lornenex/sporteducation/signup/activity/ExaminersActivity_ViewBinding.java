/*
 * Assigns R.id.grid_view as a GridView and R.id.smart_refresh_layout as a SmartRefreshLayout to an
 * ExaminersActivity's fields on construction; a view that is missing or of the wrong type makes
 * findRequiredViewAsType fail. unbind sets both fields to null and throws IllegalStateException if
 * called a second time.
 */
package com.lornenex.sporteducation.signup.activity;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExaminersActivity_ViewBinding implements Unbinder {
    private ExaminersActivity activity;

    @UiThread
    public ExaminersActivity_ViewBinding(ExaminersActivity activity, View source) {
        this.activity = activity;

        // Views
        activity.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
        activity.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExaminersActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored reference is set to null first, so a repeated unbind is detected by the null
        // check above.
        this.activity = null;

        // Views
        activity.gridView = null;
        activity.smartRefreshLayout = null;
    }
}
