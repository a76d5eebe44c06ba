/*
 * Holds the single BLView of a layout, handed in by the subclass, which takes it from slot 0, the
 * root.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLView;

public abstract class LySaishiLineBinding extends ViewDataBinding {
  @NonNull
  public final BLView lineView;

  protected LySaishiLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLView lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineView = lineView;
  }
}
