/*
 * Holds the title bar, one TextView and one BLTextView of a small screen. The protected
 * constructor stores them once, in the order titleBar, tvInfo, tvSuc, and there are no variables
 * to update them later.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.noober.background.view.BLTextView;

public abstract class ActivityCoachGaonengTixainiSucBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final BLTextView tvSuc;

  protected ActivityCoachGaonengTixainiSucBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBar titleBar, TextView tvInfo, BLTextView tvSuc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvInfo = tvInfo;
    this.tvSuc = tvSuc;
  }
}
