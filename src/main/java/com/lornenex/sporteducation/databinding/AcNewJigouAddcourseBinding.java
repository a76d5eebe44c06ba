/*
 * Holds the views of a course-adding screen. For the included address layout it keeps that
 * layout's binding rather than a root view, so the included layout's views are reached through
 * addressHolder. The constructor only stores what the subclass found.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.bar.TitleBar;

public abstract class AcNewJigouAddcourseBinding extends ViewDataBinding {

  @NonNull
  public final EditText etCourseTitle;
  @NonNull
  public final FrameLayout flContainer;
  /**
   * Set once; the subclass runs its pending bindings together with this binding's own.
   */
  @NonNull
  public final ItemCoachSpaceAddressHolderBinding addressHolder;
  @NonNull
  public final ComposeView composeView;
  @NonNull
  public final TitleBar titleBar;

  protected AcNewJigouAddcourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCourseTitle, FrameLayout flContainer,
      ItemCoachSpaceAddressHolderBinding addressHolder, ComposeView composeView,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCourseTitle = etCourseTitle;
    this.flContainer = flContainer;
    this.addressHolder = addressHolder;
    this.composeView = composeView;
    this.titleBar = titleBar;
  }
}
