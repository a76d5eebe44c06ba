/*
 * Declares the binding for a list-style live item. It exposes four views as final fields,
 * including the imgStatus icon and the layInfo container, and holds a bindable LiveData that the
 * concrete subclass stores and renders. Callers set the item through setLiveData and read back the
 * last value, possibly null, through getLiveData.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.module.live.bean.LiveData;

public abstract class LyNewLiveItemListBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView roundImageView;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout layInfo;

  @NonNull
  public final TextView tvStatus;

  @Bindable
  protected LiveData mLiveData;

  /**
   * The subclass supplies the views already located by mapBindings; this constructor only keeps
   * the references.
   */
  protected LyNewLiveItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView roundImageView, ImageView imgStatus, LinearLayout layInfo, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roundImageView = roundImageView;
    this.imgStatus = imgStatus;
    this.layInfo = layInfo;
    this.tvStatus = tvStatus;
  }

  public abstract void setLiveData(@Nullable LiveData liveData);

  @androidx.annotation.Nullable
  public LiveData getLiveData() {
    return mLiveData;
  }
}
