/*
 * Holds the four views of a screen with a title bar, a pull-to-refresh container, a list and a
 * submit button as final fields.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.baselib.widget.statebutton.StateButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityCoachAuthenticationBinding extends ViewDataBinding {
  @NonNull
  public final StateButton submitButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The subclass passes the views in with its count of observed fields; the parameter order fixes
   * which view lands in which field.
   */
  protected ActivityCoachAuthenticationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StateButton submitButton, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }
}
