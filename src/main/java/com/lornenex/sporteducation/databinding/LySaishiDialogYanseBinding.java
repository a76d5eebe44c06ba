/*
 * Exposes a RecyclerView and two background-styled text views from a dialog layout; the subclass
 * passes them in already located. Nothing is bound from data, so callers attach the list adapter
 * and configure the text views themselves.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;

public abstract class LySaishiDialogYanseBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvXueyuan;

  @NonNull
  public final BLTextView tvQx;

  @NonNull
  public final BLTextView tvTh;

  protected LySaishiDialogYanseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvXueyuan, BLTextView tvQx, BLTextView tvTh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvXueyuan = rvXueyuan;
    this.tvQx = tvQx;
    this.tvTh = tvTh;
  }
}
