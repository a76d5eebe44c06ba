/*
 * Holds typed references to six views of the coach topic search layout: a search field, a title
 * bar, a refresh layout, two lists and an empty-state view. It creates the binding by inflating
 * that layout. inflate uses the default binding component, and inflateWithComponent passes the
 * layout resource to ViewDataBinding.inflateInternal with a null parent and no attaching, so the
 * caller adds the returned root itself.
 */
package com.lornenex.sporteducation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.common.widget.SearchEditText;
import com.lornenex.sporteducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityCoachTopicSeachBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final SearchEditText searchEdit;

  /**
   * Typed as a plain View, so without a cast callers can reach only View-level members such as
   * visibility.
   */
  @NonNull
  public final View emptyView;

  /**
   * Views arrive in this order and are stored unchanged; the two RecyclerView parameters share a
   * type, so only their position tells them apart.
   */
  protected ActivityCoachTopicSeachBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView resultList, RecyclerView recommendList,
      SmartRefreshLayout refreshLayout, TitleBar titleBar, SearchEditText searchEdit,
      View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultList = resultList;
    this.recommendList = recommendList;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.searchEdit = searchEdit;
    this.emptyView = emptyView;
  }

  @NonNull
  public static ActivityCoachTopicSeachBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, which is null when none has been set.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCoachTopicSeachBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCoachTopicSeachBinding>inflateInternal(inflater, R.layout.activity_coach_topic_seach, null, false, component);
  }
}
