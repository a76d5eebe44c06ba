/*
 * Exposes the views of a two-sided row: a name label, plus a number text and a progress bar for
 * each side. The subclass supplies the views already found in the layout. Nothing is bound from
 * data, so callers set the numbers, the label and the bar values themselves.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.CustomProgressBar;

public abstract class LySaishiDefenBinding extends ViewDataBinding {

  @NonNull
  public final CustomProgressBar progLeft;

  @NonNull
  public final CustomProgressBar progRight;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumLeft;

  @NonNull
  public final TextView tvNumRight;

  protected LySaishiDefenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomProgressBar progLeft, CustomProgressBar progRight, TextView tvName,
      TextView tvNumLeft, TextView tvNumRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progLeft = progLeft;
    this.progRight = progRight;
    this.tvName = tvName;
    this.tvNumLeft = tvNumLeft;
    this.tvNumRight = tvNumRight;
  }
}
