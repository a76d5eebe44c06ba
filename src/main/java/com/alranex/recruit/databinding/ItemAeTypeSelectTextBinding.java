/*
 * Abstract binding for the item_ae_type_select_text layout that exposes two text views, for key
 * and value, plus a line view as final fields. Its static inflate and bind overloads all hand that
 * layout id to ViewDataBinding.inflateInternal or bind. DataBinderMapperImpl builds
 * ItemAeTypeSelectTextBindingImpl as the concrete object. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.alranex.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alranex.recruit.R;

public abstract class ItemAeTypeSelectTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSelectKey;

  @NonNull
  public final TextView tvSelectValue;

  @NonNull
  public final View vieLine;

  /**
   * Views arrive already found by id, in the order key, value, line.
   */
  protected ItemAeTypeSelectTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSelectKey, TextView tvSelectValue, View vieLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSelectKey = tvSelectKey;
    this.tvSelectValue = tvSelectValue;
    this.vieLine = vieLine;
  }

  @NonNull
  public static ItemAeTypeSelectTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAeTypeSelectTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAeTypeSelectTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<ItemAeTypeSelectTextBinding>inflateInternal(inflater, R.layout.item_ae_type_select_text, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAeTypeSelectTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view comes back unattached and without parent layout
    // parameters.
    return ViewDataBinding.<ItemAeTypeSelectTextBinding>inflateInternal(inflater, R.layout.item_ae_type_select_text, null, false, component);
  }

  public static ItemAeTypeSelectTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAeTypeSelectTextBinding bind(@NonNull View view, @Nullable Object component) {
    // DataBinderMapperImpl throws IllegalArgumentException unless the view's tag is
    // "layout/item_ae_type_select_text_0".
    return (ItemAeTypeSelectTextBinding)bind(component, view, R.layout.item_ae_type_select_text);
  }
}
