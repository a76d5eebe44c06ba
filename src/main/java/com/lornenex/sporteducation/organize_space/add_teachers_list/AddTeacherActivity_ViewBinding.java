/*
 * Looks up the three views AddTeacherActivity uses by resource id and assigns them to its fields,
 * and unbind sets those fields back to null.
 */
package com.lornenex.sporteducation.organize_space.add_teachers_list;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddTeacherActivity_ViewBinding implements Unbinder
{
    private AddTeacherActivity target;

    @UiThread
    public AddTeacherActivity_ViewBinding(AddTeacherActivity target, View source)
    {
        this.target = target;

        // Each lookup is required, so a view missing from the layout or of another type makes
        // binding fail, with the quoted field name identifying which one.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.refreshTeachersList = Utils.findRequiredViewAsType(source, R.id.refresh_teachers_list, "field 'refreshTeachersList'", SmartRefreshLayout.class);
        target.rvTeachersList = Utils.findRequiredViewAsType(source, R.id.rv_teachers_list, "field 'rvTeachersList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        AddTeacherActivity target = this.target;
        // A second unbind throws. target is cleared before the view fields are nulled, which is
        // how a repeated call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.refreshTeachersList = null;
        target.rvTeachersList = null;
    }
}
