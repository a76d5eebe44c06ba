/*
 * Holds typed references to four views of the student-photos layout: a title bar, an empty-state
 * image, a refresh layout and a list. It creates the binding by inflating that layout. inflate
 * uses the default binding component, and inflateWithComponent passes the layout resource to
 * ViewDataBinding.inflateInternal with a null parent and attachToParent false, so the caller must
 * add the returned root view itself.
 */
package com.lornenex.sporteducation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.sporteducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityCoachStudentPhotosBinding extends ViewDataBinding {
  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Callers pass views already found in the inflated layout, and each one is stored unchanged; the
   * local field count goes straight to ViewDataBinding.
   */
  protected ActivityCoachStudentPhotosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView noDataImage, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataImage = noDataImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  /**
   * Uses the app-wide default component, which is null when none has been set.
   */
  @NonNull
  public static ActivityCoachStudentPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCoachStudentPhotosBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCoachStudentPhotosBinding>inflateInternal(inflater, R.layout.activity_coach_student_photos, null, false, component);
  }
}
