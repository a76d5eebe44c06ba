/*
 * Declares the binding for a type item layout with a FrameLayout root and three bindable inputs:
 * title, subtitle and selected. Each input has an abstract setter that the concrete subclass
 * implements and a getter that returns the last value set.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LyNewcourseJiluTypeBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  /**
   * A Boolean rather than a boolean, so a null or unset value stays distinct from false.
   */
  @Bindable
  protected Boolean mSelected;

  @NonNull
  public final FrameLayout rootLayout;

  protected LyNewcourseJiluTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setTitle(@Nullable String title);

  @androidx.annotation.Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @androidx.annotation.Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @androidx.annotation.Nullable
  public Boolean getSelected() {
    return mSelected;
  }
}
