/*
 * Holds references to nine views of one screen, plus one bindable ChongZhiPageBean whose values a
 * subclass copies into views. The protected constructor stores the views. setPageBean is left
 * abstract so the subclass can record the change and request a rebind, while getPageBean simply
 * returns the stored bean.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.module.coach.model.ChongZhiPageBean;

public abstract class ActivityCoachGaonengChongzhiBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clickBt;

  @NonNull
  public final RoundImageView imgTouxiang;

  @NonNull
  public final LinearLayout layoutTonengliang;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CheckBox rbCheck;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvEnergyTotal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote2;

  /**
   * Null until setPageBean is called, and written only through that setter.
   */
  @Bindable
  protected ChongZhiPageBean mPageBean;

  /**
   * Parameter order differs from field order: tvName comes before tvEnergyTotal here, so callers
   * must follow this list, not the declarations above. Both are TextView, so swapping them would
   * compile and show each value in the other view.
   */
  protected ActivityCoachGaonengChongzhiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clickBt, RoundImageView imgTouxiang,
      LinearLayout layoutTonengliang, RecyclerView list, CheckBox rbCheck, TitleBar titleBar,
      TextView tvName, TextView tvEnergyTotal, TextView tvNote2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickBt = clickBt;
    this.imgTouxiang = imgTouxiang;
    this.layoutTonengliang = layoutTonengliang;
    this.list = list;
    this.rbCheck = rbCheck;
    this.titleBar = titleBar;
    this.tvEnergyTotal = tvEnergyTotal;
    this.tvName = tvName;
    this.tvNote2 = tvNote2;
  }

  /**
   * Implementations must store the bean in mPageBean and trigger a rebind, since getPageBean reads
   * that field directly.
   */
  public abstract void setPageBean(@Nullable ChongZhiPageBean pageBean);

  @androidx.annotation.Nullable
  public ChongZhiPageBean getPageBean() {
    return mPageBean;
  }
}
