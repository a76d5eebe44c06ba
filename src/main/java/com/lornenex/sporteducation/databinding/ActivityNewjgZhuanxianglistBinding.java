/*
 * Declares the abstract binding for a thirteen-view layout with no variables. Each view is kept in
 * a public final field that the generated subclass constructor sets once.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public abstract class ActivityNewjgZhuanxianglistBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The subclass fills this from slot 0, the layout root, and clears its tag through this field.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View defTopView;

  @NonNull
  public final LinearLayout layTop;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final BLTextView itemsText;

  @NonNull
  public final BLTextView sortText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final XBanner banner;

  /**
   * Three LinearLayouts and two BLTextViews sit among the parameters. Reordering arguments of the
   * same type would compile but bind the wrong views.
   */
  protected ActivityNewjgZhuanxianglistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, FrameLayout rootLayout, View defTopView,
      LinearLayout layTop, RecyclerView listView, LinearLayout searchLayout,
      SmartRefreshLayout refreshLayout, TitleBar titleBar, TextView addressText,
      BLTextView itemsText, BLTextView sortText, ImageView searchIcon, XBanner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.defTopView = defTopView;
    this.layTop = layTop;
    this.listView = listView;
    this.searchLayout = searchLayout;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.addressText = addressText;
    this.itemsText = itemsText;
    this.sortText = sortText;
    this.searchIcon = searchIcon;
    this.banner = banner;
  }
}
