/*
 * Connects the seven view fields of SigninedExamineeActivity to the views under a root view and
 * clears them again on unbind. Each lookup throws if its id is missing or the view has another
 * class, so the layout must contain all seven.
 */
package com.lornenex.sporteducation.personalcenter.examiner.activitys;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;

public class SigninedExamineeActivity_ViewBinding implements Unbinder {
  private SigninedExamineeActivity target;

  @UiThread
  public SigninedExamineeActivity_ViewBinding(SigninedExamineeActivity target, View source) {
    this.target = target;

    // Lookups run in the constructor, so the fields are usable as soon as binding returns.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvTestNum = Utils.findRequiredViewAsType(source, R.id.tv_test_num, "field 'tvTestNum'", TextView.class);
    target.tvSigninNum = Utils.findRequiredViewAsType(source, R.id.tv_signin_num, "field 'tvSigninNum'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields are nulled, so a second call throws instead of
    // repeating; afterwards the activity's view fields are null.
    SigninedExamineeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvAddress = null;
    target.tvProject = null;
    target.tvRank = null;
    target.tvTestNum = null;
    target.tvSigninNum = null;
    target.listview = null;
  }
}
