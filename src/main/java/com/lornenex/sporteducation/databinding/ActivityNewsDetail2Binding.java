/*
 * Declares the abstract binding for a detail layout of twenty-eight views. Each view is a public
 * final field, so screen code can reach it without id lookups. A generated subclass supplies every
 * view through the single constructor, which stores each one once.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;

public abstract class ActivityNewsDetail2Binding extends ViewDataBinding {
  /**
   * Two RecyclerView fields exist, this one and commentList; they differ only in which constructor
   * argument fills them.
   */
  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final ImageView authorAvatar;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final WebView contentWeb;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Like every field, this is marked non-null, so the subclass must pass a mapped view for it.
   */
  @NonNull
  public final XRefreshView refreshView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as a plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Parameters run in the same order as the fields. Runs of equal types, such as the four
   * consecutive ImageViews and the three RelativeLayouts, mean a swapped argument compiles and
   * binds the wrong view without any error.
   */
  protected ActivityNewsDetail2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView topList, RelativeLayout headerLayout, RelativeLayout bottomLayout,
      RelativeLayout toolbarLayout, LinearLayout infoLayout, RecyclerView commentList,
      ImageView backIcon, ImageView shareIcon, ImageView collectIcon, ImageView moreIcon,
      LinearLayout actionLayout, LinearLayout footerLayout, FrameLayout videoContainer,
      ImageView coverImage, ImageView playIcon, TextView titleText, TextView dateText,
      TextView sourceText, ImageView thumbImage, ImageView authorAvatar, TextView contentText,
      WebView contentWeb, EditText commentInput, ProgressBar loadingBar, XRefreshView refreshView,
      LinearLayout bottomBar, NestedScrollView scrollView, View divider) {
    // The base constructor runs first, with the binding component, root and observed-field count,
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.topList = topList;
    this.headerLayout = headerLayout;
    this.bottomLayout = bottomLayout;
    this.toolbarLayout = toolbarLayout;
    this.infoLayout = infoLayout;
    this.commentList = commentList;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.collectIcon = collectIcon;
    this.moreIcon = moreIcon;
    this.actionLayout = actionLayout;
    this.footerLayout = footerLayout;
    this.videoContainer = videoContainer;
    this.coverImage = coverImage;
    this.playIcon = playIcon;
    this.titleText = titleText;
    this.dateText = dateText;
    this.sourceText = sourceText;
    this.thumbImage = thumbImage;
    this.authorAvatar = authorAvatar;
    this.contentText = contentText;
    this.contentWeb = contentWeb;
    this.commentInput = commentInput;
    this.loadingBar = loadingBar;
    this.refreshView = refreshView;
    this.bottomBar = bottomBar;
    this.scrollView = scrollView;
    this.divider = divider;
  }
}
