/*
 * Declares the public views and the two bindable variables, a presenter and a TagData, for one
 * item layout with images and text rows. A subclass passes every view in through the constructor
 * and implements both abstract setters. The getters only return whatever the last setter call
 * stored, so they give null until a setter has run. The subclass reads the TagData when it renders
 * text and when an image is clicked, and it reads the presenter only when an image is clicked.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lornenex.module.saishi.activity.SaishiJIfenbanActivityPresenter;
import com.lornenex.module.saishi.bean.SaishiDetailRsp;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public abstract class LySaishiJifenItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgScoreA;

  @NonNull
  public final ImageView imgScoreB;

  @NonNull
  public final ImageView imgTh;

  @NonNull
  public final BLLinearLayout lyChang;

  @NonNull
  public final LinearLayout lyDefen;

  @NonNull
  public final LinearLayout lyFangui;

  @NonNull
  public final LinearLayout lyGaimao;

  @NonNull
  public final LinearLayout lyLanban;

  @NonNull
  public final LinearLayout lyQiangduan;

  @NonNull
  public final LinearLayout lyZhugong;

  @NonNull
  public final LinearLayout lyname;

  @NonNull
  public final BLTextView tvName;

  @Bindable
  protected SaishiJIfenbanActivityPresenter mPresenter;

  /**
   * Holds the item's data: the subclass reads its six score strings for display, and its score id
   * and play number when an image is tapped. Changes are announced with id 4.
   */
  @Bindable
  protected SaishiDetailRsp.KdxxData.TagData mTag;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because it observes
   * no fields.
   */
  protected LySaishiJifenItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgScoreA, ImageView imgScoreB, ImageView imgTh, BLLinearLayout lyChang,
      LinearLayout lyDefen, LinearLayout lyFangui, LinearLayout lyGaimao, LinearLayout lyLanban,
      LinearLayout lyQiangduan, LinearLayout lyZhugong, LinearLayout lyname, BLTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgScoreA = imgScoreA;
    this.imgScoreB = imgScoreB;
    this.imgTh = imgTh;
    this.lyChang = lyChang;
    this.lyDefen = lyDefen;
    this.lyFangui = lyFangui;
    this.lyGaimao = lyGaimao;
    this.lyLanban = lyLanban;
    this.lyQiangduan = lyQiangduan;
    this.lyZhugong = lyZhugong;
    this.lyname = lyname;
    this.tvName = tvName;
  }

  public abstract void setPresenter(
      @Nullable SaishiJIfenbanActivityPresenter presenter);

  @androidx.annotation.Nullable
  public SaishiJIfenbanActivityPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setTag(@Nullable SaishiDetailRsp.KdxxData.TagData tag);

  @androidx.annotation.Nullable
  public SaishiDetailRsp.KdxxData.TagData getTag() {
    return mTag;
  }
}
