package com.lornenex.common.superplayer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Video player with window controls, used for live streams and replays. It plays the model's url
 * with the system player; a live stream has no progress line. A model with only a Tencent Cloud
 * VOD video id (no url) needs Tencent's VOD play service, which is not part of this build, so such
 * a model plays nothing.
 */
public class SuperPlayerView extends FrameLayout {
    public WindowPlayer mWindowPlayer;
    private final VideoView videoView;
    private SuperPlayerModel currentModel;
    private SuperPlayerDef.PlayerMode playerMode = SuperPlayerDef.PlayerMode.WINDOW;
    private boolean isLive;
    private boolean loop;
    private boolean gestureEnabled = true;
    private boolean paused;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mWindowPlayer = new WindowPlayer(context);
        addView(mWindowPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(loop);
            if (!paused) {
                videoView.start();
            }
        });
        mWindowPlayer.mIvFullScreen.setOnClickListener(v -> onSwitchWindowMode(
                playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN ? SuperPlayerDef.PlayerMode.WINDOW : SuperPlayerDef.PlayerMode.FULLSCREEN));
    }

    public WindowPlayer getmWindowPlayer() {
        return mWindowPlayer;
    }

    /**
     * Starts playing the model, replacing what played before.
     */
    public void playWithModel(SuperPlayerModel model) {
        currentModel = model;
        paused = false;
        if (model == null || TextUtils.isEmpty(model.url)) {
            videoView.stopPlayback();
            return;
        }
        videoView.setVideoURI(Uri.parse(model.url));
        mWindowPlayer.mProgress.setVisibility(isLive ? View.GONE : View.VISIBLE);
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
        mWindowPlayer.mProgress.setVisibility(isLive ? View.GONE : View.VISIBLE);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void showOrHideBackBtn(boolean show) {
        mWindowPlayer.mIvBack.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * With gestures off, the controls do not react to taps on the video.
     */
    public void disableGesture(boolean disable) {
        gestureEnabled = !disable;
        mWindowPlayer.setClickable(gestureEnabled);
    }

    public void onSwitchWindowMode(SuperPlayerDef.PlayerMode mode) {
        playerMode = mode;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return playerMode;
    }

    public void onPause() {
        paused = true;
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void onResume() {
        paused = false;
        if (currentModel != null && !TextUtils.isEmpty(currentModel.url)) {
            videoView.start();
        }
    }

    /**
     * Stops playback and forgets the model.
     */
    public void resetPlayer() {
        videoView.stopPlayback();
        currentModel = null;
    }

    public void release() {
        videoView.stopPlayback();
    }
}
