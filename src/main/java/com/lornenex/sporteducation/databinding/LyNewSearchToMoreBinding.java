/*
 * Declares the binding for a layout that exposes one BLTextView, tvToMore, and gives callers
 * static inflate methods. The three-argument inflate fetches DataBindingUtil's default component
 * and delegates to the four-argument form. That form inflates R.layout.ly_new_search_to_more and
 * returns the typed binding, with root and attachToRoot keeping LayoutInflater's usual meaning.
 */
package com.lornenex.sporteducation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;
import com.noober.background.view.BLTextView;

public abstract class LyNewSearchToMoreBinding extends ViewDataBinding {
  @NonNull
  public final BLTextView tvToMore;

  protected LyNewSearchToMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLTextView tvToMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvToMore = tvToMore;
  }

  @NonNull
  public static LyNewSearchToMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LyNewSearchToMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and creates its binding, so tvToMore is already
    // assigned on the returned object.
    return ViewDataBinding.<LyNewSearchToMoreBinding>inflateInternal(inflater, R.layout.ly_new_search_to_more, root, attachToRoot, component);
  }
}
