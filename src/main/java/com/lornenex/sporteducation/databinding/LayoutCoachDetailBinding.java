/*
 * Holds three final views for a coach detail layout (a level image, a photo image and a name
 * text), each set once by the protected constructor from arguments that the implementation
 * supplies.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.RoundImageView;

public abstract class LayoutCoachDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView levelImage;

  @NonNull
  public final RoundImageView photoImage;

  @NonNull
  public final TextView nameText;

  protected LayoutCoachDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView levelImage, RoundImageView photoImage, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.levelImage = levelImage;
    this.photoImage = photoImage;
    this.nameText = nameText;
  }
}
