/*
 * Declares the registration-item binding: ten view references set once in the constructor, plus a
 * bindable tagData value whose setter the generated subclass implements. Callers hand a
 * SaiShiHomeBean.SsbmData.TagData to setTagData, and getTagData returns whatever was last stored
 * there, or null before any call.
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
import com.noober.background.view.BLTextView;

public abstract class LySaishiBaomingItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView eventNameText;

  @NonNull
  public final RoundImageView eventLogoImage;

  @NonNull
  public final TextView eventTimeText;

  @NonNull
  public final BLTextView itemText;

  @NonNull
  public final View line;

  @NonNull
  public final TextView statusButton;

  @NonNull
  public final BLTextView titleBadgeFirst;

  @NonNull
  public final BLTextView titleBadgeSecond;

  @NonNull
  public final BLTextView titleBadgeThird;

  @Bindable
  protected SaiShiHomeBean.SsbmData.TagData mTagData;

  protected LySaishiBaomingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView eventLogoImage, View line, TextView addressText, BLTextView titleBadgeFirst,
     BLTextView titleBadgeSecond, BLTextView titleBadgeThird, TextView statusButton,
     BLTextView itemText, TextView eventTimeText, TextView eventNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventLogoImage = eventLogoImage;
    this.line = line;
    this.addressText = addressText;
    this.titleBadgeFirst = titleBadgeFirst;
    this.titleBadgeSecond = titleBadgeSecond;
    this.titleBadgeThird = titleBadgeThird;
    this.statusButton = statusButton;
    this.itemText = itemText;
    this.eventTimeText = eventTimeText;
    this.eventNameText = eventNameText;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind; null is allowed
   * and leaves the bound texts empty.
   */
  public abstract void setTagData(@Nullable SaiShiHomeBean.SsbmData.TagData tagData);

  @androidx.annotation.Nullable
  public SaiShiHomeBean.SsbmData.TagData getTagData() {
    return mTagData;
  }
}
