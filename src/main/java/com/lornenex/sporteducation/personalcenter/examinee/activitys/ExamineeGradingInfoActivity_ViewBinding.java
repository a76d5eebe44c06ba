/*
 * Fills the activity's butterknife fields with views looked up by id in the given source view, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which fails when a view is
 * missing or has the wrong type; the error message names the field. unbind works once, and a
 * second call throws.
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

public class ExamineeGradingInfoActivity_ViewBinding implements Unbinder {
  private ExamineeGradingInfoActivity target;

  @UiThread
  public ExamineeGradingInfoActivity_ViewBinding(ExamineeGradingInfoActivity target, View source) {
    this.target = target;

    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
    target.ivChildStatus = Utils.findRequiredViewAsType(source, R.id.iv_child_status, "field 'ivChildStatus'", ImageView.class);
    target.clChildContainer = Utils.findRequiredViewAsType(source, R.id.cl_child_container, "field 'clChildContainer'", ConstraintLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineeGradingInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind hits the check above instead of
    // clearing again.
    this.target = null;

    target.tvChildName = null;
    target.ivChildStatus = null;
    target.clChildContainer = null;
    target.listview = null;
    target.smartRefreshLayout = null;
  }
}
