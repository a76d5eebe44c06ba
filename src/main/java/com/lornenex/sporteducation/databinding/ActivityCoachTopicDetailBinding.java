/*
 * Holds typed references to thirteen views of the coach topic detail layout, among them an app bar
 * with a collapsing toolbar, a refresh layout with a list, and back, follow and share images. It
 * creates the binding by inflating that layout. inflate uses the default binding component, and
 * inflateWithComponent passes the layout resource to ViewDataBinding.inflateInternal with a null
 * parent and no attaching, so the caller adds the returned root itself. Field names differ from
 * the layout ids, and the concrete subclass decides which view fills which field.
 */
package com.lornenex.sporteducation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.sporteducation.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityCoachTopicDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView followButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final LinearLayout imagesLayout;

  @NonNull
  public final LinearLayout looksLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The subclass fills this with slot 0, the layout's root CoordinatorLayout, so it is the same
   * view passed in as root.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView addDynamicText;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView titleText;

  /**
   * The argument order must match the subclass call, which passes views by slot index. Swapping
   * two arguments of the same type, such as the three ImageView buttons, would compile and bind
   * the wrong views.
   */
  protected ActivityCoachTopicDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ImageView banner, ImageView backButton,
      ImageView followButton, ImageView shareButton, LinearLayout imagesLayout,
      LinearLayout looksLayout, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      CoordinatorLayout rootLayout, TextView addDynamicText,
      CollapsingToolbarLayout collapsingToolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.banner = banner;
    this.backButton = backButton;
    this.followButton = followButton;
    this.shareButton = shareButton;
    this.imagesLayout = imagesLayout;
    this.looksLayout = looksLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.addDynamicText = addDynamicText;
    this.collapsingToolbar = collapsingToolbar;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityCoachTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, which is null when none has been set.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCoachTopicDetailBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCoachTopicDetailBinding>inflateInternal(inflater, R.layout.activity_coach_topic_detail, null, false, component);
  }
}
