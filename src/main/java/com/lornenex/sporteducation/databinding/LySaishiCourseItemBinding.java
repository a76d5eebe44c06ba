/*
 * Exposes the picture and name views of the course item layout as fields; the subclass passes them
 * in already located, and no data is bound, so callers set both views directly.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.RoundImageView;

public abstract class LySaishiCourseItemBinding extends ViewDataBinding {

  @NonNull
  public final RoundImageView imgPic;

  @NonNull
  public final TextView tvName;

  protected LySaishiCourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView imgPic, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPic = imgPic;
    this.tvName = tvName;
  }
}
