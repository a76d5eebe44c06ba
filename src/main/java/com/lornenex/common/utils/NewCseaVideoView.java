/*
 * Video view built on the doikki BaseVideoView with an IjkPlayer engine and a fixed control setup.
 * Every constructor chains to the three-argument one, which calls initVideo. As a result, each
 * instance gets the same controller, control component and player factory.
 */
package com.lornenex.common.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornenex.common.ijk.IjkPlayer;
import com.lornenex.common.ijk.IjkPlayerFactory;
import com.ixvalor.multi_platform_net_course.net_course_video.custom_view.NewVodControlView;
import com.ixvalor.multi_platform_net_course.net_course_video.custom_view.VideoController;

import xyz.doikki.videoplayer.player.BaseVideoView;

public class NewCseaVideoView extends BaseVideoView<IjkPlayer> {

    public NewVodControlView vodControlView;

    public NewCseaVideoView(@NonNull Context context) {
        this(context, null);
    }

    public NewCseaVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewCseaVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideo();
    }

    private void initVideo() {
        VideoController controller = new VideoController(getContext());
        // Gestures and orientation handling are turned off, and the bottom progress bar of the
        // control component is hidden.
        controller.setGestureEnabled(false);
        controller.setEnableOrientation(false);
        vodControlView = new NewVodControlView(getContext());
        vodControlView.showBottomProgress(false);
        controller.addControlComponent(vodControlView);
        setVideoController(controller);
        setPlayerFactory(IjkPlayerFactory.create());
        // With a null progress manager, the view does not save or resume the playback position.
        setProgressManager(null);
    }

    @Override
    public long getDuration() {
        // Outside a playback state there is no media to ask, so 0 is returned.
        if (isInPlaybackState()) {
            return mMediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    /**
     * 获取播放器实例，方便拓展
     */
    public IjkPlayer getPlayer() {
        return mMediaPlayer;
    }

    @Override
    protected boolean showNetWarning() {
        // Returning false lets playback start without a mobile network warning.
        return false;
    }

    public boolean isPause() {
        // Both state checks read only the current state field, not the player.
        return mCurrentPlayState == STATE_PAUSED;
    }

    @Override
    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }

    @Override
    protected boolean isInPlaybackState() {
        // A playback state needs a player that is past preparing and not idle, failed or aborted,
        // such as playing or paused.
        return mMediaPlayer != null &&
                mCurrentPlayState != STATE_ERROR &&
                mCurrentPlayState != STATE_IDLE &&
                mCurrentPlayState != STATE_PREPARING &&
                mCurrentPlayState != STATE_START_ABORT;
    }
}
