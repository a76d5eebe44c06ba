/*
 * Looks up the child name, status icon, child container, list view and refresh layout in source
 * and assigns them to ExaminationArrangementActivity's fields, with no click listeners attached.
 * unbind sets those fields back to null and may run only once; a second call throws
 * IllegalStateException.
 */
package com.lornenex.sporteducation.personalcenter.examinee.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExaminationArrangementActivity_ViewBinding implements Unbinder {
  private ExaminationArrangementActivity target;

  @UiThread
  public ExaminationArrangementActivity_ViewBinding(ExaminationArrangementActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the view is missing or is not of the given class, quoting the field
    // name in the error.
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
    target.ivChildStatus = Utils.findRequiredViewAsType(source, R.id.iv_child_status, "field 'ivChildStatus'", ImageView.class);
    target.clChildContainer = Utils.findRequiredViewAsType(source, R.id.cl_child_container, "field 'clChildContainer'", ConstraintLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationArrangementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above instead of
    // clearing the fields again.
    this.target = null;

    target.tvChildName = null;
    target.ivChildStatus = null;
    target.clChildContainer = null;
    target.listview = null;
    target.smartRefreshLayout = null;
  }
}
