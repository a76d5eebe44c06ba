/*
 * Holds five final views: a cover image, an avatar image and three text views, which subclasses
 * supply once through the protected constructor.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.RoundImageView;

public abstract class LayoutCoachHollfameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RoundImageView avatarImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Arguments are stored in parameter order; _localFieldCount goes to the base class as the number
   * of observed fields.
   */
  protected LayoutCoachHollfameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, RoundImageView avatarImage, TextView firstText, TextView secondText,
      TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
