/*
 * Links ExaminationRecordFragment's listview and smartRefreshLayout fields to views found under a
 * source view, and unbind later clears both references. A binder supports one bind and one unbind,
 * in that order.
 */
package com.lornenex.sporteducation.personalcenter.examiner.fragments;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExaminationRecordFragment_ViewBinding implements Unbinder {
  private ExaminationRecordFragment target;

  @UiThread
  public ExaminationRecordFragment_ViewBinding(ExaminationRecordFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views from the layout.
    target.listview = null;
    target.smartRefreshLayout = null;
  }
}
