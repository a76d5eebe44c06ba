/*
 * Declares the icon and label views of the layout_newjg_home_nav layout and inflates that layout
 * into a bound instance. The three-argument inflate supplies the default binding component. The
 * four-argument inflate passes everything, together with the layout resource, to inflateInternal.
 */
package com.lornenex.sporteducation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public abstract class LayoutNewjgHomeNavBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvLabel;

  protected LayoutNewjgHomeNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static LayoutNewjgHomeNavBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // DataBindingUtil's default component is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNewjgHomeNavBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // If root is given but attachToRoot is false, root only supplies layout params and the new
    // view is not added to it.
    return ViewDataBinding.<LayoutNewjgHomeNavBinding>inflateInternal(inflater, R.layout.layout_newjg_home_nav, root, attachToRoot, component);
  }
}
