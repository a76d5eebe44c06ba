/*
 * Declares the view fields of a screen that holds a nested picture-info binding, a list and a
 * state-switching container.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gturedi.views.StatefulLayout;

public abstract class ActivityAuthenticationCenterBinding extends ViewDataBinding {
  @NonNull
  public final DialogNewRenzhengPicInfoBinding picInfoBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatefulLayout statefulLayout;

  /**
   * A subclass locates the views and passes them here with its count of observed fields; the
   * fields are final, so each is set once.
   */
  protected ActivityAuthenticationCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DialogNewRenzhengPicInfoBinding picInfoBinding,
      RecyclerView recyclerView, StatefulLayout statefulLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picInfoBinding = picInfoBinding;
    this.recyclerView = recyclerView;
    this.statefulLayout = statefulLayout;
  }
}
