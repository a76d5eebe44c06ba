/*
 * Declares the four public views and the one bindable TagData of an item with a cover image, a
 * title and a source line. A subclass passes the views in and implements setTag. getTag returns
 * the last value stored, which is null before any call.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.module.saishi.bean.SaiShiHomeBean;

public abstract class LySaishiNewsBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView imageCover;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView titleText;

  /**
   * The subclass reads its picture, name and source fields for display; changes are announced with
   * id 4.
   */
  @Bindable
  protected SaiShiHomeBean.SsxwData.TagData mTag;

  protected LySaishiNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView imageCover, View lineView, TextView sourceText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCover = imageCover;
    this.lineView = lineView;
    this.sourceText = sourceText;
    this.titleText = titleText;
  }

  public abstract void setTag(@Nullable SaiShiHomeBean.SsxwData.TagData tag);

  @androidx.annotation.Nullable
  public SaiShiHomeBean.SsxwData.TagData getTag() {
    return mTag;
  }
}
