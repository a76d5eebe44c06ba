/*
 * Exposes the two background-styled text views of a dialog layout; the subclass passes them in
 * already located, and no data is bound, so callers set their text and listeners directly.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;

public abstract class LySaishiDialogSubmitBinding extends ViewDataBinding {

  @NonNull
  public final BLTextView tvQx;

  @NonNull
  public final BLTextView tvTh;

  protected LySaishiDialogSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLTextView tvQx, BLTextView tvTh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvQx = tvQx;
    this.tvTh = tvTh;
  }
}
