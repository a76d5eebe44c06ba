/*
 * Holds the six views of a screen with a pull-to-refresh list, a second list at the top, a search
 * text and an image view. A subclass finds them in the inflated tree and passes them to the
 * constructor, after which the references never change.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AcNewShaonianBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final RecyclerView rvList;
  @NonNull
  public final RecyclerView rvTop;
  @NonNull
  public final SmartRefreshLayout srlRefresh;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final TextView tvSearch;

  /**
   * Arguments follow the alphabetical order of the field names.
   */
  protected AcNewShaonianBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RecyclerView rvList, RecyclerView rvTop, SmartRefreshLayout srlRefresh,
      TitleBar titleBar, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvList = rvList;
    this.rvTop = rvTop;
    this.srlRefresh = srlRefresh;
    this.titleBar = titleBar;
    this.tvSearch = tvSearch;
  }
}
