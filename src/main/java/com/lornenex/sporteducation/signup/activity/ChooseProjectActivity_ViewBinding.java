/*
 * Assigns the R.id.grid_view view, typed as GridView, to a ChooseProjectActivity's gridView field
 * on construction and sets it back to null in unbind. unbind works once: a second call throws
 * IllegalStateException.
 */
package com.lornenex.sporteducation.signup.activity;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;

public class ChooseProjectActivity_ViewBinding implements Unbinder {
    private ChooseProjectActivity activity;

    @UiThread
    public ChooseProjectActivity_ViewBinding(ChooseProjectActivity activity, View source) {
        this.activity = activity;

        // Fields
        activity.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseProjectActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is set to null before the field is cleared, and that is how a repeated
        // unbind gets detected.
        this.activity = null;

        // Fields
        activity.gridView = null;
    }
}
