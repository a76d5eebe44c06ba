/*
 * A JzvdStd video player that uses its own layout, hides the title and passes the player's state
 * changes to two optional listeners set by the host screen. Progress ticks go to onProgress and
 * the playing state goes to onPlaying. Errors, auto-completion and the return to the normal state
 * all go to onComplete. Each startVideo call also notifies onStartVideoListener. Once the video
 * size is known, a blurred background is loaded from the URL passed to setUrl into the rlVideoBg
 * view, so setUrl should be called before playback.
 */
package com.lornenex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.lornenex.common.utils.VideoUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.utils.GlideUtils;

public class VoteNewVideoPlayer extends JzvdStd {
    public VoteNewVideoPlayer(Context context) {
        this(context, null);
        this.context = context;
    }

    //定义一个接口，让播放播放还在播放的过程中，回调指定的方法-----》调用上一个界面提供的方法
    private onProgressListener monProgressListener;
    private Context context;
    private String mUrl;
    public ImageView thumbImageView;
    private onStartVideoListener mStartVideoListener;
    private VideoUtils mVideoUtils;
    private View bgVideoView;

    public VoteNewVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Gives outside code direct access to the superclass poster view, so a cover image can be
        // loaded into it.
        thumbImageView = posterImageView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_jz_layout_std;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        titleTextView.setVisibility(View.GONE);

        // Found here rather than in the constructor because init is where the player looks up its
        // layout's child views.
        bgVideoView = findViewById(R.id.rlVideoBg);
    }


    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (null != monProgressListener) {
            monProgressListener.onProgress(progress, position, duration);
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (null != monProgressListener) {
            monProgressListener.onComplete();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Hides the replay text the superclass may show, and then reports completion like the
        // error and normal states do.
        replayTextView.setVisibility(GONE);
        if (null != monProgressListener) {
            monProgressListener.onComplete();
        }
    }

    @Override
    public void onStateNormal() {
        //播放器显示默认状态
        super.onStateNormal();
        // The normal state also counts as completion, so a listener can get onComplete when the
        // player is reset, not only when a video ends.
        if (null != monProgressListener) {
            monProgressListener.onComplete();
        }
    }

    @Override
    public void onStatePause() {
        //暂停播放
        super.onStatePause();

    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (null != monProgressListener) {
            monProgressListener.onPlaying();
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        //加载视频背后的模糊背景图
        GlideUtils.loadBlurredBackground(context, mUrl, bgVideoView);

    }

    /**
     * 定义回调接口
     */
    public interface onProgressListener {
        /**
         * Receives each progress tick, where position and duration come straight from the player's
         * onProgress.
         */
        void onProgress(int progress, long position, long duration);

        void onComplete();

        void onPlaying();
    }

    public void setOnProgressListener(onProgressListener onProgressListener) {
        monProgressListener = onProgressListener;
    }

    public void setStartVideoListener(onStartVideoListener videoListener) {
        mStartVideoListener = videoListener;
    }

    /**
     * Lets the host react each time playback is started through startVideo.
     */
    public interface onStartVideoListener {
        void startVideo();
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public void startVideo() {
        super.startVideo();
        if (null != mStartVideoListener) {
            mStartVideoListener.startVideo();
        }
        // Logs that this path runs every time a video is started again, which is where play counts
        // are tallied.
        Log.i("JZVD", "startVideo  这个只会每次重新播放视频的时候走这个  在这里统计播放量");
    }
}
