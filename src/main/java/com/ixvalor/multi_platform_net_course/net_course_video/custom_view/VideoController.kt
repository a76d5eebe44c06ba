package com.ixvalor.multi_platform_net_course.net_course_video.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import com.ixvalor.multi_platform_net_course.R
import xyz.doikki.videoplayer.controller.GestureVideoController
import xyz.doikki.videoplayer.player.VideoView

/**
 * The controller the app's DKPlayer views use: a loading spinner while the player prepares or
 * buffers; everything else comes from the control components added to it (NewVodControlView).
 */
class VideoController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GestureVideoController(context, attrs, defStyleAttr) {

    private lateinit var loadingView: ProgressBar

    override fun getLayoutId(): Int = R.layout.layout_net_course_video_controller

    override fun initView() {
        super.initView()
        loadingView = findViewById(R.id.loading)
    }

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        loadingView.visibility = when (playState) {
            VideoView.STATE_PREPARING, VideoView.STATE_BUFFERING -> View.VISIBLE
            else -> View.GONE
        }
    }
}
