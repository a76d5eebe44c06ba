/*
 * Declares the typed views of the item_zbx_tuijian layout and the static inflate methods that
 * build a binding from it. The inflate methods resolve the layout through
 * ViewDataBinding.inflateInternal and return a binding whose constructor fills these fields from
 * the mapped views. Each field is final and is assigned once in the constructor, so a caller can
 * keep the binding for as long as its view lives.
 */
package com.lornenex.sporteducation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.sporteducation.R;
import com.stx.xhb.xbanner.XBanner;

public abstract class ItemZbxTuijianBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  /**
   * Holds the binding of the included header layout rather than a plain view, so the header's own
   * views are reached through it.
   */
  @NonNull
  public final LayoutNewHotTuiItemHeaderBinding headerBinding;

  @NonNull
  public final RoundImageView firstImage;

  @NonNull
  public final RoundImageView secondImage;

  @NonNull
  public final RoundImageView thirdImage;

  @NonNull
  public final View centerView;

  @NonNull
  public final XBanner banner;

  protected ItemZbxTuijianBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, LayoutNewHotTuiItemHeaderBinding headerBinding,
      RoundImageView firstImage, RoundImageView secondImage, RoundImageView thirdImage,
      View centerView, XBanner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.headerBinding = headerBinding;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.centerView = centerView;
    this.banner = banner;
  }

  @NonNull
  public static ItemZbxTuijianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default binding component, so callers need only an inflater, an
    // optional parent and the attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemZbxTuijianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the new view is
    // returned without being added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_zbx_tuijian, root, attachToRoot, component);
  }
}
