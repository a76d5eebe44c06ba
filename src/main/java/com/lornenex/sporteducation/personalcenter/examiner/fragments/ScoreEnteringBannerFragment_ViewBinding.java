/*
 * Links ScoreEnteringBannerFragment's photo, name, sign and check-status view fields to views
 * found under a source view, and unbind clears all four. Bind once before use, and unbind at most
 * once.
 */
package com.lornenex.sporteducation.personalcenter.examiner.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;

public class ScoreEnteringBannerFragment_ViewBinding implements Unbinder {
  private ScoreEnteringBannerFragment target;

  @UiThread
  public ScoreEnteringBannerFragment_ViewBinding(ScoreEnteringBannerFragment target, View source) {
    this.target = target;

    target.ivExaminee = Utils.findRequiredViewAsType(source, R.id.iv_examinee_pic, "field 'ivExaminee'", ImageView.class);
    target.tvExamineeName = Utils.findRequiredViewAsType(source, R.id.tv_examinee_name, "field 'tvExamineeName'", TextView.class);
    target.tvExamineeSign = Utils.findRequiredViewAsType(source, R.id.tv_examinee_sign, "field 'tvExamineeSign'", TextView.class);
    target.ivCheckStatus = Utils.findRequiredViewAsType(source, R.id.iv_check_status, "field 'ivCheckStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreEnteringBannerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's four view fields are null, so code that runs later must not touch
    // them.
    target.ivExaminee = null;
    target.tvExamineeName = null;
    target.tvExamineeSign = null;
    target.ivCheckStatus = null;
  }
}
