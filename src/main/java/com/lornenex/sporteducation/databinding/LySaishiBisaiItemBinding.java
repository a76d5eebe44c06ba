/*
 * Holds typed view references and one bindable data value for the list item layout
 * ly_saishi_bisai_item, so callers reach its views without lookups. The inflate methods expand
 * that layout and return a concrete subclass, whose constructor receives each view already found
 * in the tree. Callers then pass a TagData through setTagData, and the subclass copies its fields
 * into the text and image views on the next rebind.
 */
package com.lornenex.sporteducation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.module.saishi.bean.SaiShiHomeBean;
import com.lornenex.sporteducation.R;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public abstract class LySaishiBisaiItemBinding extends ViewDataBinding {

  @NonNull
  public final RoundImageView imgHomeLogo;

  @NonNull
  public final RoundImageView imgVisitingLogo;

  @NonNull
  public final ImageView imgCenter;

  @NonNull
  public final BLTextView tvAgainstStatus;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final BLView viewLeft;

  @NonNull
  public final BLView viewRight;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Current value shown by the item. The subclass setter writes it, and getTagData and the rebind
   * pass read it; it may be null.
   */
  @Bindable
  protected SaiShiHomeBean.BsdzData.TagData mTagData;

  protected LySaishiBisaiItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView imgHomeLogo, RoundImageView imgVisitingLogo, ImageView imgCenter,
      BLTextView tvAgainstStatus, TextView tvEventName, BLView viewLeft, BLView viewRight,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHomeLogo = imgHomeLogo;
    this.imgVisitingLogo = imgVisitingLogo;
    this.imgCenter = imgCenter;
    this.tvAgainstStatus = tvAgainstStatus;
    this.tvEventName = tvEventName;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.rootLayout = rootLayout;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind instead of updating the
   * views at once.
   */
  public abstract void setTagData(@Nullable SaiShiHomeBean.BsdzData.TagData tagData);

  @androidx.annotation.Nullable
  public SaiShiHomeBean.BsdzData.TagData getTagData() {
    return mTagData;
  }

  /**
   * Uses the process-wide default binding component, so this gives the same result as the
   * four-argument form with DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static LySaishiBisaiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LySaishiBisaiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding object for its root;
    // with attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<LySaishiBisaiItemBinding>inflateInternal(inflater, R.layout.ly_saishi_bisai_item, root, attachToRoot, component);
  }
}
