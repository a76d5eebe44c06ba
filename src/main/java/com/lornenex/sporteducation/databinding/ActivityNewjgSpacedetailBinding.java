/*
 * Holds final references to eleven views of a detail layout and one InfoData variable. A subclass
 * looks the views up, passes them to the protected constructor and implements setInfoData, while
 * getInfoData returns the last stored value or null.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.module.coach.model.InfoData;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityNewjgSpacedetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final ImageView imgEdit;
  @NonNull
  public final ImageView ivBg;
  @NonNull
  public final LinearLayout layContent;
  /**
   * Named linearLayout but typed CoordinatorLayout, and tvFl is a CardView; go by the declared
   * types, not the names.
   */
  @NonNull
  public final CoordinatorLayout linearLayout;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final CardView tvFl;
  @NonNull
  public final TextView tvFollow;
  @NonNull
  public final TextView tvIntro;
  @Bindable
  protected InfoData mInfoData;

  /**
   * Argument order must match the fields. The adjacent TextViews tvFollow and tvIntro could be
   * swapped without a compile error.
   */
  protected ActivityNewjgSpacedetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ImageView imgEdit, ImageView ivBg,
      LinearLayout layContent, CoordinatorLayout linearLayout, TitleBar titleBar,
      CollapsingToolbarLayout toolbarLayout, TextView tvName, CardView tvFl,
      TextView tvFollow, TextView tvIntro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.imgEdit = imgEdit;
    this.ivBg = ivBg;
    this.layContent = layContent;
    this.linearLayout = linearLayout;
    this.titleBar = titleBar;
    this.toolbarLayout = toolbarLayout;
    this.tvName = tvName;
    this.tvFl = tvFl;
    this.tvFollow = tvFollow;
    this.tvIntro = tvIntro;
  }

  /**
   * The subclass decides how a new model reaches the views; this class holds only the field and
   * the getter.
   */
  public abstract void setInfoData(@Nullable InfoData infoData);

  @androidx.annotation.Nullable
  public InfoData getInfoData() {
    return mInfoData;
  }
}
