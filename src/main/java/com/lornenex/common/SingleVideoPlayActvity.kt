/*
 * Plays one video in a Jzvd-based player. onCreate reads the URL and cover from the extras and
 * starts playback at once when the URL is not empty. The back key goes to Jzvd first and finishes
 * the activity only when Jzvd does not consume it. Playback is released in onPause.
 */
package com.lornenex.common

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import cn.jzvd.Jzvd
import com.lornenex.baselib.common.activity.BaseActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.common.widget.ActivityVideoPlayer
import com.lornenex.sporteducation.R

class SingleVideoPlayActvity : BaseActivity() {

    companion object {
        const val VIDEO_URL = "video"
        const val VIDEO_COVER = "pic"
    }

    var ivBack: View? = null
    var videoPlayer: ActivityVideoPlayer? = null

    private fun initListener() {}

    private fun initPlayHeight(videoPlayer: ActivityVideoPlayer?) {
        val screenHeight: Int = DisplayUtil.getScreenHeight(this)
        val playHeight: Int = screenHeight - DisplayUtil.dip2px(this, 70)
        val layoutParams =
            videoPlayer?.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = playHeight
        videoPlayer.layoutParams = layoutParams
    }

    private fun playVideo(videoUrl: String, coverUrl: String?) {
        //设置url
        videoPlayer?.setUp(videoUrl, "")
        //立即开始播放
        videoPlayer?.startVideo()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_single_video_play
    }

    override fun onBackPressed() {
        // Jzvd.backPress returns true when the player used the key itself, for example to leave
        // fullscreen, and the activity then stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noStatusImmersionBar(false, false)
        ivBack = findViewById(R.id.ivBack)
        videoPlayer = findViewById(R.id.videoPlayer)
        ivBack?.setOnClickListener {
            finish()
        }
        // A missing extra becomes an empty string, and the check below then skips playback,
        // leaving only the back button active.
        val videoUrl = intent?.getStringExtra(VIDEO_URL) ?: ""
        val coverUrl = intent?.getStringExtra(VIDEO_COVER) ?: ""
        if (!TextUtils.isEmpty(videoUrl)) {
            playVideo(videoUrl, coverUrl)
        }
        initListener()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }
}
