/*
 * Declares the two public views and the CourseData2 variable for a layout holding a RecyclerView
 * and a title. A subclass implements setCourseData; it stores the object in mCourseData and starts
 * the rebind that copies the object's fields into the views.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.module.coach.model.CourseData2;

public abstract class LayoutNewjgDongtaiItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only setCourseData assigns this field. getCourseData returns it unchanged, and it is null
   * until the first call.
   */
  @Bindable
  protected CourseData2 mCourseData;

  protected LayoutNewjgDongtaiItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvItem, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvItem = rvItem;
    this.tvTitle = tvTitle;
  }

  public abstract void setCourseData(@Nullable CourseData2 courseData);

  @androidx.annotation.Nullable
  public CourseData2 getCourseData() {
    return mCourseData;
  }
}
