/*
 * Declares the views of a live-room layout and two bindable variables: a LiveInfoRsp.LiveInfoData
 * and a live name. The constructor stores twenty views passed in by a concrete subclass. The
 * variables start null, and the setters are abstract, so a subclass decides how a new value is
 * stored and which views it refreshes. The getters return whatever value was last stored in the
 * protected fields.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.common.superplayer.SuperPlayerView;
import com.lornenex.module.live.bean.LiveInfoRsp;
import com.lornenex.module.live.wedget.FlowLikeView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public abstract class AcLiveGkType1Binding extends androidx.databinding.ViewDataBinding {
  @Bindable
  protected LiveInfoRsp.LiveInfoData mLiveInfo;

  /**
   * Holds the live name until a subclass setter replaces it; it is null until then.
   */
  @Bindable
  protected String mLiveName;

  /**
   * Fields are final and set only in the constructor, so they keep pointing at the same views for
   * the binding's lifetime.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final BLTextView tvLiveTitle;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final BLLinearLayout blChat;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final FlowLikeView flowLike;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final BLLinearLayout blFollow;

  @NonNull
  public final FrameLayout flPlayer;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final TextView tvViewers;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final BLTextView tvShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final BLTextView tvStatus;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final SuperPlayerView superPlayer;

  /**
   * Unlike the other binding classes, parameters follow layout-style grouping rather than
   * alphabetical order. A subclass must pass views in exactly this sequence, and same-type
   * neighbours such as llTop and llBottom compile even when swapped.
   */
  protected AcLiveGkType1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTop, LinearLayout llBottom, LinearLayout llInfo, BLTextView tvLiveTitle,
      RoundImageView ivAvatar, ImageView ivCover, BLLinearLayout blChat, RecyclerView rvMessages,
      FlowLikeView flowLike, LinearLayout llGift, BLLinearLayout blFollow, FrameLayout flPlayer,
      LinearLayout llActions, TextView tvViewers, TextView tvLikes, BLTextView tvShare,
      TextView tvTime, BLTextView tvStatus, TextView tvNotice, SuperPlayerView superPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTop = llTop;
    this.llBottom = llBottom;
    this.llInfo = llInfo;
    this.tvLiveTitle = tvLiveTitle;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.blChat = blChat;
    this.rvMessages = rvMessages;
    this.flowLike = flowLike;
    this.llGift = llGift;
    this.blFollow = blFollow;
    this.flPlayer = flPlayer;
    this.llActions = llActions;
    this.tvViewers = tvViewers;
    this.tvLikes = tvLikes;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.tvStatus = tvStatus;
    this.tvNotice = tvNotice;
    this.superPlayer = superPlayer;
  }

  /**
   * Abstract so the concrete binding can store the value and flag its views dirty; a null argument
   * is allowed.
   */
  public abstract void setLiveInfo(@Nullable LiveInfoRsp.LiveInfoData liveInfo);

  @Nullable
  public LiveInfoRsp.LiveInfoData getLiveInfo() {
    // Returns the last value a subclass stored, or null if none was set.
    return mLiveInfo;
  }

  /**
   * Abstract like setLiveInfo; null is accepted.
   */
  public abstract void setLiveName(@Nullable String liveName);

  @androidx.annotation.Nullable
  public String getLiveName() {
    // Returns null until setLiveName has stored a value.
    return mLiveName;
  }
}
