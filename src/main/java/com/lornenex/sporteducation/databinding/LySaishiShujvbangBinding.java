/*
 * Declares the public view fields and the bindable adapter for a layout with one RecyclerView and
 * five BLTextView tabs, numbered zero to four. The concrete subclass passes the views found by
 * mapBindings into the constructor and implements setAdapter, and getAdapter returns whatever
 * setAdapter last stored.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.module.saishi.adapter.SaishiAdapZhuanXiangShujvbang;
import com.noober.background.view.BLTextView;

/**
 * Each view field is final and is set once in the constructor.
 */
public abstract class LySaishiShujvbangBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bannerView;

  @NonNull
  public final BLTextView tabZeroView;

  @NonNull
  public final BLTextView tabFourView;

  @NonNull
  public final BLTextView tabOneView;

  @NonNull
  public final BLTextView tabThreeView;

  @NonNull
  public final BLTextView tabTwoView;

  /**
   * Held here so that getAdapter can return it; the subclass reads it when binding and when
   * handling tab clicks.
   */
  @Bindable
  protected SaishiAdapZhuanXiangShujvbang adapter;

  /**
   * The subclass passes the views positionally, so this parameter order must match its call
   * exactly.
   */
  protected LySaishiShujvbangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bannerView, BLTextView tabZeroView, BLTextView tabFourView,
      BLTextView tabOneView, BLTextView tabThreeView, BLTextView tabTwoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.tabZeroView = tabZeroView;
    this.tabFourView = tabFourView;
    this.tabOneView = tabOneView;
    this.tabThreeView = tabThreeView;
    this.tabTwoView = tabTwoView;
  }

  /**
   * The implementation stores the adapter, sets dirty bit 0x1 and requests a rebind.
   */
  public abstract void setAdapter(@Nullable SaishiAdapZhuanXiangShujvbang adapter);

  @androidx.annotation.Nullable
  public SaishiAdapZhuanXiangShujvbang getAdapter() {
    return adapter;
  }
}
