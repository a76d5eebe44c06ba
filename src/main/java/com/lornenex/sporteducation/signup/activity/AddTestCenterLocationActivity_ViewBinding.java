/*
 * Binds the two TextViews of AddTestCenterLocationActivity and routes clicks on the project label
 * and on the location chooser to onViewClicked through debouncing listeners. unbind clears those
 * fields and listeners, and it may run only once.
 */
package com.lornenex.sporteducation.signup.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;

public class AddTestCenterLocationActivity_ViewBinding implements Unbinder {
  private AddTestCenterLocationActivity target;

  private View viewChooseProject;

  private View viewChooseLocation;

  @UiThread
  public AddTestCenterLocationActivity_ViewBinding(final AddTestCenterLocationActivity target,
      View source) {
    this.target = target;

    View view;
    // The project label is both a bound field and a click target, so the view is kept here to
    // detach its listener on unbind.
    view = Utils.findRequiredView(source, R.id.tv_choose_project, "field 'tvChooseProject' and method 'onViewClicked'");
    target.tvChooseProject = Utils.castView(view, R.id.tv_choose_project, "field 'tvChooseProject'", TextView.class);
    viewChooseProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShowLocationInfo = Utils.findRequiredViewAsType(source, R.id.tv_show_location_info, "field 'tvShowLocationInfo'", TextView.class);
    // The location chooser is only a click target and no activity field holds it, so only this
    // class keeps a reference.
    view = Utils.findRequiredView(source, R.id.tv_choose_location, "method 'onViewClicked'");
    viewChooseLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTestCenterLocationActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseProject = null;
    target.tvShowLocationInfo = null;

    viewChooseProject.setOnClickListener(null);
    viewChooseProject = null;
    viewChooseLocation.setOnClickListener(null);
    viewChooseLocation = null;
  }
}
