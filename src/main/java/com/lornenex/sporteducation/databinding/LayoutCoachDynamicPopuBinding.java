/*
 * Exposes the two text views of layout_coach_dynamic_popu, addText and detailText, and provides
 * static inflate methods that build the binding from that layout resource. Both fields are final
 * and set once by the protected constructor.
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

public abstract class LayoutCoachDynamicPopuBinding extends ViewDataBinding {
  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView detailText;

  protected LayoutCoachDynamicPopuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addText, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addText = addText;
    this.detailText = detailText;
  }

  @NonNull
  public static LayoutCoachDynamicPopuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers need only an inflater, an optional parent
    // and the attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCoachDynamicPopuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters, and the new view is returned
    // without being added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_coach_dynamic_popu, root, attachToRoot, component);
  }
}
