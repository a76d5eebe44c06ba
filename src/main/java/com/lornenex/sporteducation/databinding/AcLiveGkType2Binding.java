/*
 * Declares the view handles and the single bindable LiveInfoData variable for a live-room layout,
 * and leaves the update logic to a subclass. The subclass constructor passes in every view already
 * cast to its type, and this constructor only stores each one in its final field. setLiveInfo is
 * abstract so the implementation can both store the record and mark it dirty, while getLiveInfo
 * just returns what was stored.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.module.live.bean.LiveInfoRsp;
import com.noober.background.view.BLTextView;

public abstract class AcLiveGkType2Binding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layBottom;
    @NonNull
    public final CardView layInfo;
    @NonNull
    public final RecyclerView rvTexts;
    @NonNull
    public final com.lornenex.module.live.wedget.FlowLikeView likeAdd;
    @NonNull
    public final FrameLayout lyVideo;
    @NonNull
    public final com.lornenex.baselib.widget.bar.TitleBar titleBar;
    @NonNull
    public final BLTextView btnFollow;
    @NonNull
    public final BLTextView btnFollowed;
    @NonNull
    public final BLTextView tvSendMsg;
    @NonNull
    public final BLTextView tvZanNum;
    @NonNull
    public final AppCompatTextView tvLikesNum;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvReplay;
    @NonNull
    public final com.lornenex.common.superplayer.SuperPlayerView videoPlayer;

    @Bindable
    protected LiveInfoRsp.LiveInfoData mLiveInfo;

    /**
     * The parameters come in a different order from the field declarations (tvStatus, tvLikesNum,
     * then tvZanNum), but each is assigned by name, so callers must follow this parameter order,
     * not the field order.
     */
    protected AcLiveGkType2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layBottom
        , CardView layInfo
        , RecyclerView rvTexts
        , com.lornenex.module.live.wedget.FlowLikeView likeAdd
        , FrameLayout lyVideo
        , com.lornenex.baselib.widget.bar.TitleBar titleBar
        , BLTextView btnFollow
        , BLTextView btnFollowed
        , BLTextView tvSendMsg
        , TextView tvStatus
        , AppCompatTextView tvLikesNum
        , BLTextView tvZanNum
        , TextView tvReplay
        , com.lornenex.common.superplayer.SuperPlayerView videoPlayer
        ) {
        // The base class records the root and the observable field count before the views are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.layBottom = layBottom;
        this.layInfo = layInfo;
        this.rvTexts = rvTexts;
        this.likeAdd = likeAdd;
        this.lyVideo = lyVideo;
        this.titleBar = titleBar;
        this.btnFollow = btnFollow;
        this.btnFollowed = btnFollowed;
        this.tvSendMsg = tvSendMsg;
        this.tvZanNum = tvZanNum;
        this.tvLikesNum = tvLikesNum;
        this.tvStatus = tvStatus;
        this.tvReplay = tvReplay;
        this.videoPlayer = videoPlayer;
    }

    public abstract void setLiveInfo(@Nullable LiveInfoRsp.LiveInfoData liveInfo);

    @Nullable
    public LiveInfoRsp.LiveInfoData getLiveInfo() {
        return mLiveInfo;
    }
}
