/*
 * Declares the base binding for the ly_saishi_space_info layout, which exposes no view fields and
 * holds one bindable KdxxData.TagData. The subclass implements setTagData, and getTagData returns
 * what was last stored. The inflate methods build a binding from the layout resource, with the
 * three-argument form using the default binding component.
 */
package com.lornenex.sporteducation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornenex.module.saishi.bean.SaishiDetailRsp;
import com.lornenex.sporteducation.R;

public abstract class LySaishiSpaceInfoBinding extends ViewDataBinding {
  /**
   * Set only through the subclass's setTagData.
   */
  @Bindable
  protected SaishiDetailRsp.KdxxData.TagData mTagData;

  protected LySaishiSpaceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTagData(@Nullable SaishiDetailRsp.KdxxData.TagData tagData);

  @androidx.annotation.Nullable
  public SaishiDetailRsp.KdxxData.TagData getTagData() {
    return mTagData;
  }

  @NonNull
  public static LySaishiSpaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and then goes through the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LySaishiSpaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.ly_saishi_space_info into root, attaching it only if
    // attachToRoot is true, and returns the binding for the inflated view.
    return ViewDataBinding.<LySaishiSpaceInfoBinding>inflateInternal(inflater, R.layout.ly_saishi_space_info, root, attachToRoot, component);
  }
}
