/*
 * Puts a bottom control bar into a video player's controller as one of its components. The
 * controller calls attach once, then reports visibility, play state, lock state and progress ticks
 * to the bar, and the bar answers button clicks and seek-bar drags through the stored
 * ControlWrapper. The two paths share isDragging: while a drag runs, setProgress ignores ticks so
 * the thumb stays under the finger. A seek runs as start, change and stop touch in that order:
 * progress ticks and auto-hide pause at the start and resume after the seek at the stop.
 */
package com.ixvalor.multi_platform_net_course.net_course_video.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.ixvalor.multi_platform_net_course.R
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.util.PlayerUtils

/**
 * The bottom bar of a video: play/pause, position, seek bar and duration. While the bar is hidden
 * a thin progress line shows instead, unless showBottomProgress(false) was called. Each time the
 * bar shows or hides, onShowOrHidTitle is told, so the screen can show or hide its own title.
 */
class NewVodControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent, View.OnClickListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Set by attach; every use goes through ?. or an early return, so calls before attach do
     * nothing.
     */
    private var controlWrapper: ControlWrapper? = null
    private val bottomContainer: LinearLayout
    private val playButton: ImageView
    private val currTime: TextView
    private val totalTime: TextView
    private val mVideoProgress: SeekBar
    private val bottomProgress: ProgressBar
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; setProgress returns early while it
     * is set.
     */
    private var isDragging = false
    /**
     * Read only when the bar shows or hides and when playback starts, so changing it does not
     * update the thin line at once.
     */
    private var isShowBottomProgress = true

    /** Told true when the bar shows and false when it hides. */
    var onShowOrHidTitle: ((Boolean) -> Unit)? = null

    init {
        // Hidden until playback reaches STATE_PLAYING, which makes it visible.
        visibility = GONE
        LayoutInflater.from(context).inflate(R.layout.layout_net_course_vod_control_view, this, true)
        bottomContainer = findViewById(R.id.bottom_container)
        playButton = findViewById(R.id.iv_play)
        currTime = findViewById(R.id.curr_time)
        totalTime = findViewById(R.id.total_time)
        mVideoProgress = findViewById(R.id.seekBar)
        bottomProgress = findViewById(R.id.bottom_progress)
        playButton.setOnClickListener(this)
        mVideoProgress.setOnSeekBarChangeListener(this)
    }

    /**
     * Exposes the seek bar itself to callers.
     */
    fun getmVideoProgress(): SeekBar = mVideoProgress

    fun showBottomProgress(isShow: Boolean) {
        isShowBottomProgress = isShow
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        if (isVisible) {
            bottomContainer.visibility = VISIBLE
            anim?.let { bottomContainer.startAnimation(it) }
            // Showing the bar hides the thin line, and hiding the bar shows it; when the line is
            // turned off, its visibility is left as it is.
            if (isShowBottomProgress) bottomProgress.visibility = GONE
        } else {
            bottomContainer.visibility = GONE
            anim?.let { bottomContainer.startAnimation(it) }
            if (isShowBottomProgress) bottomProgress.visibility = VISIBLE
        }
        onShowOrHidTitle?.invoke(isVisible)
    }

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            // Idle and completed clear both bars' played and buffered marks, so the next video
            // starts from an empty line.
            VideoView.STATE_IDLE, VideoView.STATE_PLAYBACK_COMPLETED -> {
                visibility = GONE
                bottomProgress.progress = 0
                bottomProgress.secondaryProgress = 0
                mVideoProgress.progress = 0
                mVideoProgress.secondaryProgress = 0
            }
            VideoView.STATE_START_ABORT, VideoView.STATE_PREPARING, VideoView.STATE_PREPARED,
            VideoView.STATE_ERROR -> visibility = GONE
            VideoView.STATE_PLAYING -> {
                playButton.isSelected = true
                visibility = VISIBLE
                // Playback may begin while the controller already shows its controls, so the bar
                // and the thin line follow its current state instead of waiting for the next
                // onVisibilityChanged.
                val showing = controlWrapper?.isShowing == true
                bottomContainer.visibility = if (showing) VISIBLE else GONE
                bottomProgress.visibility = if (isShowBottomProgress && !showing) VISIBLE else GONE
                // Starts the controller's ticks, which call setProgress.
                controlWrapper?.startProgress()
            }
            VideoView.STATE_PAUSED -> playButton.isSelected = false
            // Buffering does not say whether the player plays, so the button mirrors isPlaying
            // instead of a fixed state.
            VideoView.STATE_BUFFERING, VideoView.STATE_BUFFERED ->
                playButton.isSelected = controlWrapper?.isPlaying == true
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
    }

    override fun setProgress(duration: Int, position: Int) {
        if (isDragging) return
        // A duration of 0 or less disables seeking and leaves the played marks as they were; the
        // time texts are still updated.
        if (duration > 0) {
            mVideoProgress.isEnabled = true
            // Scales position to the seek bar: position 30000 of duration 120000 on a max of 1000
            // gives 250.
            val pos = (position * 1.0 / duration * mVideoProgress.max).toInt()
            mVideoProgress.progress = pos
            bottomProgress.progress = pos
        } else {
            mVideoProgress.isEnabled = false
        }
        val percent = controlWrapper?.bufferedPercentage ?: 0
        // The buffered percent times 10, so 40% gives 400; from 95% on it jumps to the max, so a
        // nearly full buffer reads as full.
        val secondary = if (percent >= 95) mVideoProgress.max else percent * 10
        mVideoProgress.secondaryProgress = secondary
        bottomProgress.secondaryProgress = secondary
        totalTime.text = PlayerUtils.stringForTime(duration)
        currTime.text = PlayerUtils.stringForTime(position)
    }

    override fun onLockStateChanged(isLocked: Boolean) {
        // Locking hides the bar and shows the thin line if it is on; unlocking shows the bar
        // again.
        onVisibilityChanged(!isLocked, null)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_play) {
            controlWrapper?.togglePlay()
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags update the time text; the seek bar also calls this listener when
        // setProgress moves the thumb.
        if (!fromUser) return
        val duration = controlWrapper?.duration ?: return
        // Multiplies before dividing so the fraction is not truncated to 0: duration 120000 at
        // progress 250 of 1000 gives 30000.
        val newPosition = duration * progress / mVideoProgress.max
        currTime.text = PlayerUtils.stringForTime(newPosition.toInt())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        isDragging = true
        // Pauses the progress ticks and the controller's auto-hide, so neither moves the thumb nor
        // hides the bar during the drag.
        controlWrapper?.stopProgress()
        controlWrapper?.stopFadeOut()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val wrapper = controlWrapper ?: return
        // Same scaling as onProgressChanged, taken from where the thumb was released.
        val newPosition = wrapper.duration * seekBar.progress / mVideoProgress.max
        wrapper.seekTo(newPosition)
        // Ticks resume only after the seek is requested, and the auto-hide timer restarts so the
        // bar hides later.
        isDragging = false
        wrapper.startProgress()
        wrapper.startFadeOut()
    }
}
