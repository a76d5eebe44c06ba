/*
 * Holds references to twelve views of one screen, so callers use them directly; among them are two
 * LinearLayout containers, a RecyclerView and three BLTextView views. The protected constructor
 * stores each argument in its final field. There are no variables, so nothing here changes the
 * fields after construction.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.baselib.widget.bar.TitleBar;
import com.noober.background.view.BLTextView;

public abstract class ActivityCoachGaonengTixainiBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView imgTouxiang;

  @NonNull
  public final LinearLayout layWuka;

  @NonNull
  public final LinearLayout layYouka;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAllScore;

  @NonNull
  public final TextView tvBangka;

  @NonNull
  public final TextView tvBangka2;

  @NonNull
  public final BLTextView tvCanSubmit;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final BLTextView tvSubmit;

  @NonNull
  public final BLTextView tvToTixianList;

  /**
   * Arguments are bound by position. layWuka and layYouka are both LinearLayout, and three
   * parameters are BLTextView, so passing these out of order compiles but stores the wrong view.
   */
  protected ActivityCoachGaonengTixainiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView imgTouxiang, LinearLayout layWuka,
      LinearLayout layYouka, RecyclerView list, TitleBar titleBar, TextView tvAllScore,
      TextView tvBangka, TextView tvBangka2, BLTextView tvCanSubmit, TextView tvCard,
      BLTextView tvSubmit, BLTextView tvToTixianList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTouxiang = imgTouxiang;
    this.layWuka = layWuka;
    this.layYouka = layYouka;
    this.list = list;
    this.titleBar = titleBar;
    this.tvAllScore = tvAllScore;
    this.tvBangka = tvBangka;
    this.tvBangka2 = tvBangka2;
    this.tvCanSubmit = tvCanSubmit;
    this.tvCard = tvCard;
    this.tvSubmit = tvSubmit;
    this.tvToTixianList = tvToTixianList;
  }
}
