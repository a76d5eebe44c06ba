/*
 * Gives typed access to the two text views of layout_coach_course_more_popu, tvIm and tvTuiFei,
 * and offers static inflate methods that create the binding from that layout. The three-argument
 * inflate fills in the default component and calls the four-argument one.
 */
package com.lornenex.sporteducation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public abstract class LayoutCoachCourseMorePopuBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvIm;

  @NonNull
  public final TextView tvTuiFei;

  protected LayoutCoachCourseMorePopuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvIm, TextView tvTuiFei) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIm = tvIm;
    this.tvTuiFei = tvTuiFei;
  }

  @NonNull
  public static LayoutCoachCourseMorePopuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCoachCourseMorePopuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and returns its binding; attachToRoot decides whether the new
    // view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_coach_course_more_popu, root, attachToRoot, component);
  }
}
