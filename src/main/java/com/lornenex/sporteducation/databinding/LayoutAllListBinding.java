/*
 * Holds seven final view references for a list layout: a title bar, a refresh layout, a scroll
 * view, a linear content container, a frame, a recycler view and an image. Subclasses pass the
 * views into the protected constructor, which stores each one once, so callers get typed views
 * without casting.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class LayoutAllListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  protected LayoutAllListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ImageView imageView, LinearLayout linearLayout,
      RecyclerView recyclerView, NestedScrollView scrollView, SmartRefreshLayout refreshLayout,
      TitleBar titleBar) {
    // _localFieldCount tells the base class how many observable fields to track; the
    // implementation below passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }
}
