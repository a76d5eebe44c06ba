/*
 * Declares the binding for a live-item layout. It exposes three views as final fields and holds a
 * bindable LiveData. A concrete subclass stores and renders that LiveData through setLiveData, and
 * getLiveData returns the last value set, possibly null.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.RadiuImageView;
import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.module.live.bean.LiveData;

public abstract class LyNewLiveItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView roundImageView;

  @NonNull
  public final RadiuImageView radiusImageView;

  @NonNull
  public final TextView tvStatus;

  /**
   * Written by the subclass's setLiveData and returned as-is by getLiveData.
   */
  @Bindable
  protected LiveData mLiveData;

  /**
   * The subclass passes views that mapBindings has already located; this class only keeps the
   * references.
   */
  protected LyNewLiveItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView roundImageView, RadiuImageView radiusImageView, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roundImageView = roundImageView;
    this.radiusImageView = radiusImageView;
    this.tvStatus = tvStatus;
  }

  public abstract void setLiveData(@Nullable LiveData liveData);

  @androidx.annotation.Nullable
  public LiveData getLiveData() {
    return mLiveData;
  }
}
