/*
 * Connects the view fields of SigninExamineeActivity to the views under a root view and later
 * clears them. The constructor looks up each id under source and stores it in the matching field.
 * unbind drops the stored activity and nulls every field, so activity code that runs afterwards
 * must check for null, as the network callbacks do with the refresh layout.
 */
package com.lornenex.sporteducation.personalcenter.examiner.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.widget.ImageTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SigninExamineeActivity_ViewBinding implements Unbinder {
  private SigninExamineeActivity target;

  @UiThread
  public SigninExamineeActivity_ViewBinding(SigninExamineeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the message names the field.
    target.ivExaminerStatus = Utils.findRequiredViewAsType(source, R.id.iv_examiner_status, "field 'ivExaminerStatus'", ImageView.class);
    target.tvSigninTitle = Utils.findRequiredViewAsType(source, R.id.tv_signin_title, "field 'tvSigninTitle'", TextView.class);
    target.tvSigninTime = Utils.findRequiredViewAsType(source, R.id.tv_signin_time, "field 'tvSigninTime'", ImageTextView.class);
    target.rlArrowContainer = Utils.findRequiredViewAsType(source, R.id.rl_arrow_container, "field 'rlArrowContainer'", RelativeLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.clTopContainer = Utils.findRequiredViewAsType(source, R.id.cl_top_container, "field 'clTopContainer'", ConstraintLayout.class);
    target.refreshSigninExaminee = Utils.findRequiredViewAsType(source, R.id.refresh_signin_examinee, "field 'refreshSigninExaminee'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SigninExamineeActivity target = this.target;
    // A second unbind fails here because the first one cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExaminerStatus = null;
    target.tvSigninTitle = null;
    target.tvSigninTime = null;
    target.rlArrowContainer = null;
    target.ivArrow = null;
    target.listview = null;
    target.clTopContainer = null;
    target.refreshSigninExaminee = null;
  }
}
