/*
 * Holds the three views of a layout, a RoundImageView picture, an ImageView and an
 * AppCompatTextView title, as final fields set once by the constructor. The layout binds no
 * variable, so callers set the content of these views directly.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.RoundImageView;

public abstract class LayoutNewjgHomeDongtaiBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivPic;

  @NonNull
  public final ImageView tvPlay;

  @NonNull
  public final AppCompatTextView tvTitle;

  protected LayoutNewjgHomeDongtaiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView ivPic, ImageView tvPlay, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.tvPlay = tvPlay;
    this.tvTitle = tvTitle;
  }
}
