/*
 * Exposes the views of a dialog layout: a RecyclerView list, two plain text views and four
 * background-styled text views, of which tvXc1 is one of the six fields. The subclass hands in
 * each view already located. Nothing is bound from data, so the caller sets the list adapter and
 * any listeners itself.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;

public abstract class LySaishiDialogQuiyuanBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvXueyuan;

  @NonNull
  public final TextView tvQk;

  @NonNull
  public final BLTextView tvQx;

  @NonNull
  public final BLTextView tvTh;

  @NonNull
  public final TextView tvXc;

  @NonNull
  public final BLTextView tvXc1;

  protected LySaishiDialogQuiyuanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvXueyuan, TextView tvQk, BLTextView tvQx, BLTextView tvTh, TextView tvXc,
      BLTextView tvXc1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvXueyuan = rvXueyuan;
    this.tvQk = tvQk;
    this.tvQx = tvQx;
    this.tvTh = tvTh;
    this.tvXc = tvXc;
    this.tvXc1 = tvXc1;
  }
}
