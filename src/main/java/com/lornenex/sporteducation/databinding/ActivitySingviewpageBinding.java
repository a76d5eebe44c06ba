/*
 * Binding for activity_singviewpage that exposes its ViewPager2 as viewPager and offers static
 * inflate helpers. The one-argument inflate passes DataBindingUtil's default component to the
 * two-argument overload. That overload inflates with a null parent and attachToRoot false, so the
 * caller must attach the returned root itself.
 */
package com.lornenex.sporteducation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lornenex.sporteducation.R;

public abstract class ActivitySingviewpageBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ViewPager2 viewPager;

  protected ActivitySingviewpageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivitySingviewpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySingviewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's layout params are not resolved against any container.
    return ViewDataBinding.<ActivitySingviewpageBinding>inflateInternal(inflater, R.layout.activity_singviewpage, null, false, component);
  }
}
