/*
 * Extends the JzvdStd-based player with a playback-speed picker that is reached in fullscreen,
 * with fullscreen drag seeking, and with forwarding of player events to host listeners. The state
 * hooks onPrepared, onStatePlaying, onStatePause, onStateError and onStateAutoComplete call into
 * an OnVideoCallback. onProgress, startVideo and the drag handler feed onProgressVideoListener and
 * onStartVideoListener. currentSpeedIndex is shared by the speed dialog, the fullscreen label and
 * completion handling, and it is also written into jzDataSource.objects[0]. The host registers
 * listeners through the setters and uses videoPlay as a single play/pause toggle.
 */
package com.ixvalor.multi_platform_net_course.net_course_video.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import cn.jzvd.JZUtils
import cn.jzvd.Jzvd

import com.lornenex.baselib.utils.LogUtils
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.ixvalor.multi_platform_net_course.R
import com.zhy.view.flowlayout.FlowLayout

class VideoPlayer : MyVideoPlayer {
    /**
     * Receives progress ticks from onProgress. During fullscreen horizontal drags it also receives
     * the seek position through onMoveEndProgress.
     */
    interface onProgressVideoListener {
        fun onProgress(curPosition: Int, offline: Long, duration: Long)
        fun onMoveEndProgress(offline: Long)
    }

    /**
     * Notified after each base startVideo call, including the calls made by videoPlay.
     */
    interface onStartVideoListener {
        fun startVideo()
    }

    /**
     * All three listeners are nullable and stay null until their setters run, so each dispatch
     * uses a safe call and is skipped when no listener is set.
     */
    private var mProgress: onProgressVideoListener? = null
    private var onVideoCallback: OnVideoCallback? = null
    private var mStartVideoListener: onStartVideoListener? = null

    constructor(context: Context) : super(context) {
        // Exposes the base posterImageView under this name once the superclass constructor has
        // returned.
        thumbImageView = posterImageView
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        thumbImageView = posterImageView
    }

    /**
     * Set in init from R.id.tv_speed; a declaration initializer here would run only after the
     * superclass constructor returns.
     */
    lateinit var video_speed: TextView
    var thumbImageView: ImageView

    /**
     * Maps a speed-dialog child index to a playback rate, for example 2 gives 1.5f, and any other
     * index gives 0f, so the dialog's children must keep this order.
     */
    private fun getSpeedFromIndex(index: Int): Float {
        return when (index) {
            0 -> 1f
            1 -> 1.25f
            2 -> 1.5f
            3 -> 2f
            else -> 0f
        }
    }

    /**
     * 选择倍速
     */
    @SuppressLint("SetTextI18n")
    private fun speedSelectDialog() {
        // The context is cast to AppCompatActivity, so the player must be hosted in one or this
        // throws ClassCastException; the layout must contain llView and a FlowLayout with id
        // llSpeed.
        CustomDialog.show(
            context as AppCompatActivity,
            R.layout.dialog_speed_select
        ) { dialog: CustomDialog, v: View? ->
            val llView = v!!.findViewById<LinearLayout>(R.id.llView)
            // Tapping llView closes the dialog without changing the speed.
            llView.setOnClickListener { dialog.doDismiss() }
            val llSpeed = v.findViewById<FlowLayout>(R.id.llSpeed)

            // Colors the current choice _3783D4 and the rest white; children that are not
            // TextViews are left uncolored but still get a click listener.
            for (i in 0 until llSpeed.childCount) {
                if (currentSpeedIndex == i) {
                    (llSpeed.getChildAt(i) as? TextView)?.setTextColor(
                        ContextCompat.getColor(
                            llSpeed.context,
                            R.color._3783D4
                        )
                    )
                } else {
                    (llSpeed.getChildAt(i) as? TextView)?.setTextColor(
                        ContextCompat.getColor(
                            llSpeed.context,
                            R.color.white
                        )
                    )
                }
                // Each click recolors every child first, then applies the new speed and records
                // it.
                llSpeed.getChildAt(i).setOnClickListener {
                    for (j in 0 until llSpeed.childCount) {
                        if (j == i) {
                            (llSpeed.getChildAt(j) as? TextView)?.setTextColor(
                                ContextCompat.getColor(
                                    llSpeed.context,
                                    R.color._3783D4
                                )
                            )
                        } else {
                            (llSpeed.getChildAt(j) as? TextView)?.setTextColor(
                                ContextCompat.getColor(
                                    llSpeed.context,
                                    R.color.white
                                )
                            )
                        }
                    }
                    currentSpeedIndex = i
                    // Example: child 1 sets the engine to 1.25f and the label to "1.25X"; child 0
                    // shows "1.0X", not the default label.
                    mediaInterface.setSpeed(getSpeedFromIndex(currentSpeedIndex))
                    video_speed.text =
                        "${getSpeedFromIndex(currentSpeedIndex)}X"
                    // setScreenFullscreen allocates objects when it is null. The label opening this
                    // dialog is visible only in fullscreen.
                    jzDataSource.objects[0] = currentSpeedIndex

                    dialog.doDismiss()
                }
            }
        }.setFullScreen(true)

    }

    /**
     * Acts only while playing and not already fullscreen or tiny. The sign of x picks the value
     * passed to JZUtils.setRequestedOrientation.
     */
    override fun autoFullscreen(x: Float) {
        if (CURRENT_JZVD != null && state == STATE_PLAYING) {
            if (screen != SCREEN_FULLSCREEN && screen != SCREEN_TINY) {
                if (x > 0) {
                    JZUtils.setRequestedOrientation(context, 0)
                } else {
                    JZUtils.setRequestedOrientation(context, 8)
                }
                gotoFullscreen()
            }
        }
    }

    override fun autoQuitFullscreen() {
        // Leaves fullscreen through backPress at most once per 2000 ms measured from
        // lastAutoFullscreenTime, and only while playing or auto-completed.
        if (System.currentTimeMillis() - lastAutoFullscreenTime > 2000
            && (state == STATE_AUTO_COMPLETE || state == STATE_PLAYING)
            && screen == SCREEN_FULLSCREEN
        ) {
            lastAutoFullscreenTime = System.currentTimeMillis()
            backPress()
        }
        // Runs on every call, whether or not the fullscreen exit above happened.
        BaseDialog.unload()
    }

    /**
     * Drag position exposed to the host. onTouch copies mSeekTimePosition into it at the start of
     * each fullscreen move event, before that event recomputes the seek time, so it holds the
     * previous event's value.
     */
    private var mMovePosition: Long = 0

    fun getMovePosition(): Long {
        return mMovePosition
    }

    fun setMovePosition(position: Long) {
        mMovePosition = position
    }

    /**
     * Index passed to getSpeedFromIndex. It is reset to 0 on auto-complete and when
     * setScreenFullscreen creates jzDataSource.objects.
     */
    private var currentSpeedIndex = 0

    override fun getLayoutId(): Int {
        // This layout must contain R.id.tv_speed, which init looks up.
        return R.layout.jz_layout_std_speed
    }

    override fun init(context: Context?) {
        // super.init runs first so the base views exist before the speed label lookup.
        super.init(context)
        video_speed = findViewById<TextView>(R.id.tv_speed)
        video_speed.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View) {
        // The base handles its own view ids first; only tv_speed is handled here.
        super.onClick(v)
        val id = v.id
        if (id == R.id.tv_speed) {
            speedSelectDialog()
        }
    }

    override fun onCompletion() {
        super.onCompletion()
    }

    override fun onPrepared() {
        super.onPrepared()
        onVideoCallback?.onVideoPrepared()
    }

    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)
        // Forwards the same values the base received, after super returns.
        mProgress?.onProgress(progress, position, duration)
    }

    override fun onSeekComplete() {
        super.onSeekComplete()

    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        // The replay text is set and the view is then hidden, so no replay label appears on
        // completion.
        replayTextView.text = "重新播放"
        replayTextView.visibility = View.GONE
        onVideoCallback?.onVideoComplete()
        // Speed index and label return to the default, so the next dialog highlights the first
        // option.
        currentSpeedIndex = 0
        video_speed?.text = "倍速"
    }

    override fun onStateError() {
        super.onStateError()
        // An error is reported to the host as a pause.
        onVideoCallback?.onVideoPause()
    }

    override fun onStateNormal() {
        super.onStateNormal()
    }

    override fun onStatePause() {
        super.onStatePause()
        onVideoCallback?.onVideoPause()
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        onVideoCallback?.onVideoStartPlay()
    }

    override fun onStatePreparing() {
        super.onStatePreparing()
    }

    override fun onStatePreparingChangeUrl() {
        super.onStatePreparingChangeUrl()
    }

    /**
     * Only surface_container touches are handled, and every other view returns false. DOWN and any
     * action other than MOVE go to the base, while MOVE is handled here and returns false.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        if (v.id == R.id.surface_container) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {

                    return super.onTouch(v, event)
                }
                MotionEvent.ACTION_MOVE -> {

                    Log.i(TAG, "onTouch surfaceContainer actionMove [" + this.hashCode() + "] ")
                    val deltaX = x - mDownX
                    var deltaY = y - mDownY
                    val absDeltaX = Math.abs(deltaX)
                    val absDeltaY = Math.abs(deltaY)
                    // New seek gestures can start only in fullscreen; outside it, this event only
                    // continues flags that are already set.
                    if (screen == Jzvd.SCREEN_FULLSCREEN) {
                        mMovePosition = mSeekTimePosition

                        LogUtils.error("会计哈哈:", "absDeltaX:" + absDeltaX + "------mGestureDownPosition:" + mMovePosition)

                        // A horizontal move of more than 10 px reports mSeekTimePosition to the
                        // host, which still holds the value from the previous move event.
                        if (absDeltaX>10){
                            mProgress?.onMoveEndProgress(mSeekTimePosition)
                        }

                        // A rightward move clears the flag, so the gate below decides again on
                        // each such event.
                        if (deltaX > 0) {
                            mChangePosition = false
                        }

                        if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
                            // A move past THRESHOLD vertically but not horizontally is passed to
                            // super.onTouch.
                            if (absDeltaX > THRESHOLD || absDeltaY > THRESHOLD) {
                                cancelProgressTimer()
                                if (absDeltaX >= THRESHOLD) {
                                    // 全屏模式下的CURRENT_STATE_ERROR状态下,不响应进度拖动事件.
                                    LogUtils.error("快进:", "deltaX:" + deltaX+"--------mDownX > x:"+ (mDownX > x))
                                    // Backward drags start seeking in any state except error.
                                    // Forward drags also need progressBar to be visible, which
                                    // setProgressBarVisibility controls. Seeking starts from the
                                    // current playback position.
                                    if (state != STATE_ERROR && (deltaX < 0 || progressBar.visibility == VISIBLE)) {
                                        mChangePosition = true
                                        mGestureDownPosition =
                                            currentPositionWhenPlaying
                                    }
                                } else {
                                    return super.onTouch(v, event)
                                }
                            }
                        }
                    }
                    if (mChangePosition) {
                        val totalTimeDuration = duration
                        // The screen width spans the whole duration. Example: starting at 60000
                        // ms, a 108 px drag on a 1080 px wide screen in a 600000 ms video gives
                        // 60000 + 60000 = 120000 ms.
                        mSeekTimePosition = (mGestureDownPosition + deltaX * totalTimeDuration / mScreenWidth).toLong()

                        if (mSeekTimePosition > totalTimeDuration)
                            mSeekTimePosition = totalTimeDuration
                        val seekTime = JZUtils.stringForTime(mSeekTimePosition)
                        val totalTime =
                            JZUtils.stringForTime(totalTimeDuration)


                        showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTime, totalTimeDuration)
                    }
                    if (mChangeVolume) {
                        // Inverted so that an upward drag raises the volume.
                        deltaY = -deltaY
                        val max =  mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                        // A drag of one third of the screen height spans the full range. Example:
                        // with max 15, a 200 px upward drag on a 1920 px screen gives
                        // 15*200*3/1920 = 4.69, truncated to 4 steps.
                        val deltaV = (max * deltaY * 3 / mScreenHeight).toInt()
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0)
                        //dialog中显示百分比
                        val volumePercent = (mGestureDownVolume * 100 / max + deltaY * 3 * 100 / mScreenHeight).toInt()
                        showVolumeDialog(-deltaY, volumePercent)
                    }

                    if (mChangeBrightness) {
                        deltaY = -deltaY
                        // Uses the same scale as volume on a 0–255 range. Example: a 320 px upward
                        // drag on a 1920 px screen gives 127.5, truncated to 127.
                        val deltaV = (255 * deltaY * 3 / mScreenHeight).toInt()
                        val params = JZUtils.getWindow(context).attributes
                        // The sum divided by 255 becomes the window brightness. For example, 128 +
                        // 127 = 255 reaches 1 and is set to 1f, and any result at or below 0
                        // becomes 0.01f.
                        if ((mGestureDownBrightness + deltaV) / 255 >= 1) {//这和声音有区别，必须自己过滤一下负值
                            params.screenBrightness = 1f
                        } else if ((mGestureDownBrightness + deltaV) / 255 <= 0) {
                            params.screenBrightness = 0.01f
                        } else {
                            params.screenBrightness = (mGestureDownBrightness + deltaV) / 255

                        }
                        // Assigning the attributes back to the window is what applies the new
                        // brightness.
                        JZUtils.getWindow(context).attributes = params
                        //dialog中显示百分比
                        val brightnessPercent = (mGestureDownBrightness * 100 / 255 + deltaY * 3 * 100 / mScreenHeight).toInt()
                        showBrightnessDialog(brightnessPercent)
                    }
                }
                else -> {

                    return super.onTouch(v, event)
                }
            }
        }
        return false
    }

    fun setOnVideoCallback(videoCallback: OnVideoCallback?) {
        onVideoCallback = videoCallback
    }

    fun setProgressBarVisibility(visibility: Int) {
        // Besides display, this visibility gates forward drag seeking in fullscreen onTouch.
        progressBar.visibility = visibility

    }

    fun setProgressVideoListener(progress: onProgressVideoListener) {
        mProgress = progress
    }

    @SuppressLint("SetTextI18n")
    override fun setScreenFullscreen() {
        super.setScreenFullscreen()
        // The speed label is shown only on API 23 (M) and above.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            video_speed.visibility = VISIBLE
        }


        // Creates a one-element array so the speed dialog's write to objects[0] has a slot. The index
        // restarts at 0.
        if (jzDataSource.objects == null){
            jzDataSource.objects = arrayOf<Any>(2)
            currentSpeedIndex = 0

        }
        // Index 0 shows the default label rather than "1.0X"; other indexes show, for example,
        // "1.25X".
        if (currentSpeedIndex==0){
            video_speed?.text = "倍速"
        }else{
            video_speed?.text = "${getSpeedFromIndex(currentSpeedIndex)}X"

        }



    }

    override fun setScreenNormal() {
        super.setScreenNormal()
        // Hides the speed label on every return to normal screen, regardless of API level.
        video_speed.visibility = GONE
    }

    fun setStartVideoListener(startVideoListener: onStartVideoListener) {
        mStartVideoListener = startVideoListener
    }

    override fun startVideo() {
        super.startVideo()
        // Called after super.startVideo returns, for every start including replays triggered by
        // videoPlay.
        mStartVideoListener?.startVideo()
    }

    /**
     * 播放或暂停
     */
    fun videoPlay() {
        // Without a data source, with an empty urlsMap, or with a null current URL, a toast is shown and nothing
        // plays.
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() ||
            jzDataSource.getCurrentUrl() == null
        ) {
            Toast.makeText(context, resources.getString(R.string.no_url), Toast.LENGTH_SHORT).show()
            return
        }
        // STATE_NORMAL starts, STATE_PLAYING pauses, STATE_PAUSE resumes and STATE_AUTO_COMPLETE
        // restarts; any other state leaves playback unchanged.
        if (state == STATE_NORMAL) {
            // A source starting with "file" or "/" always starts directly. Otherwise the wifi
            // dialog appears when JZUtils.isWifiConnected is false and it has not been shown yet.
            if (!jzDataSource.getCurrentUrl().toString().startsWith("file") &&
                !jzDataSource.getCurrentUrl().toString().startsWith("/") &&
                !JZUtils.isWifiConnected(context) &&
                !WIFI_TIP_DIALOG_SHOWED
            ) {
                showWifiDialog()
            } else {
                startVideo()
            }
        } else if (state == STATE_PLAYING) {
            Log.d(TAG, "pauseVideo [" + this.hashCode() + "] ")
            // Pauses the engine, then runs onStatePause so the UI and the onVideoPause callback
            // follow.
            mediaInterface.pause()
            onStatePause()
        } else if (state == STATE_PAUSE) {
            // Resumes the engine and reports onVideoStartPlay through onStatePlaying.
            mediaInterface.start()
            onStatePlaying()
        } else if (state == STATE_AUTO_COMPLETE) {
            startVideo()
        }
    }
}
