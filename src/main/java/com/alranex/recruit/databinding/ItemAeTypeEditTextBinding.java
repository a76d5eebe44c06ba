/*
 * Abstract binding for the item_ae_type_edit_text layout that exposes the key label, the value
 * editor and two line views, vieHeightLine and vieLine, as final fields. Every static inflate and
 * bind overload hands that layout id to ViewDataBinding.inflateInternal or bind.
 * DataBinderMapperImpl supplies ItemAeTypeEditTextBindingImpl as the concrete class. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.alranex.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alranex.recruit.R;

public abstract class ItemAeTypeEditTextBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEditValue;

  @NonNull
  public final TextView tvEditKey;

  @NonNull
  public final View vieHeightLine;

  @NonNull
  public final View vieLine;

  /**
   * The parameter order is editor, key, height line, line; the Impl casts its bindings slots to
   * match.
   */
  protected ItemAeTypeEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEditValue, TextView tvEditKey, View vieHeightLine, View vieLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEditValue = etEditValue;
    this.tvEditKey = tvEditKey;
    this.vieHeightLine = vieHeightLine;
    this.vieLine = vieLine;
  }

  @NonNull
  public static ItemAeTypeEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAeTypeEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent, unattached, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAeTypeEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<ItemAeTypeEditTextBinding>inflateInternal(inflater, R.layout.item_ae_type_edit_text, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAeTypeEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAeTypeEditTextBinding>inflateInternal(inflater, R.layout.item_ae_type_edit_text, null, false, component);
  }

  public static ItemAeTypeEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAeTypeEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's tag must be "layout/item_ae_type_edit_text_0", or DataBinderMapperImpl throws
    // IllegalArgumentException.
    return (ItemAeTypeEditTextBinding)bind(component, view, R.layout.item_ae_type_edit_text);
  }
}
