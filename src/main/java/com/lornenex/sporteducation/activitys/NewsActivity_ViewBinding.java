/*
 * Used by ButterKnife to fill NewsActivity's three view fields from a root view on bind and to
 * clear them again on unbind.
 */
package com.lornenex.sporteducation.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    this.target = target;

    // The lookup fails at bind time if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.courseBarBack = Utils.findRequiredViewAsType(source, R.id.course_bar_back, "field 'courseBarBack'", ImageView.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.framlayout = Utils.findRequiredViewAsType(source, R.id.framlayout, "field 'framlayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActivity target = this.target;
    // A second unbind throws, because target is set to null in the step below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseBarBack = null;
    target.courseTitle = null;
    target.framlayout = null;
  }
}
