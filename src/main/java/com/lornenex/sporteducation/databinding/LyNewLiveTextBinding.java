/*
 * Declares a binding for a layout that exposes one view, the BLTextView tvText, and has no
 * bindable variables.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;

public abstract class LyNewLiveTextBinding extends ViewDataBinding {
  @NonNull
  public final BLTextView tvText;

  protected LyNewLiveTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }
}
