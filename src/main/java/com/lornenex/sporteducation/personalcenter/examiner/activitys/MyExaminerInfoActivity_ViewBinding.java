/*
 * Binds the four view fields of MyExaminerInfoActivity by id from a source view and clears them
 * again. The constructor looks up each id as a required view of the expected type and fails,
 * naming the quoted field, if one is missing or of the wrong type. unbind nulls the stored target
 * and the same four fields, so a second call throws IllegalStateException.
 */
package com.lornenex.sporteducation.personalcenter.examiner.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;
import com.google.android.material.tabs.TabLayout;

public class MyExaminerInfoActivity_ViewBinding implements Unbinder {
  private MyExaminerInfoActivity target;

  @UiThread
  public MyExaminerInfoActivity_ViewBinding(MyExaminerInfoActivity target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrganize = Utils.findRequiredViewAsType(source, R.id.tv_organize, "field 'tvOrganize'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExaminerInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvOrganize = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
