/*
 * Shows a swipeable full-screen pager of photos and local videos that opens at a chosen position
 * and keeps a "current/total" counter in step with swipes. A caller uses
 * startCommentPhotoViewActivity to pack the paths and start index into the Intent. onCreate reads
 * them back, and initView turns each path into a banner item. The banner's load callback then
 * decides, page by page, whether to show an image or play a video. The lifecycle methods pause,
 * resume and stop whichever VideoView was bound last.
 */
package com.lornenex.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.VideoView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.common.activity.BaseActivity
import com.lornenex.baselib.utils.ImageFileter
import com.lornenex.module.course.model.CoursePhotoViewBannerData
import com.lornenex.sporteducation.R
import java.io.File
import kotlinx.android.synthetic.main.activity_common_photo_view.*
import uk.co.senab.photoview.PhotoView

class CommonPhotoViewActivity : BaseActivity() {

    /**
     * Raw paths or URLs from the Intent; null when the extra is absent, which leaves the pager
     * empty.
     */
    private var data: List<String>? = null
    /**
     * Zero-based page to open first; defaults to 0 when no extra is sent.
     */
    private var index: Int = 0
    private val mBanners: MutableList<CoursePhotoViewBannerData> = ArrayList()
    /**
     * Overwritten each time a page is bound, so it holds the VideoView of the most recently loaded
     * page, not necessarily the visible one; onPause, onResume and onDestroy act on it.
     */
    private var mVideoView: VideoView? = null
    /**
     * Must be set before initView runs, since the page callback calls accept on it.
     */
    private lateinit var image: ImageFileter
    @SuppressLint("SetTextI18n")
    private fun initView() {
        data?.forEach {
            mBanners.add(CoursePhotoViewBannerData(it))
        }
        // The counter is one-based: index 2 with five items reads "3/5".
        tv_scale.text = (index + 1).toString() + "/" + (mBanners.size)
        xbanner.setBannerData(R.layout.banner_item_photo_play, mBanners)
        xbanner.setBannerCurrentItem(index)
        // Remote URLs are shown as images; local files are shown as images if they pass the filter, otherwise played as video
        xbanner.loadImage { _, _, view, p2 ->
            mVideoView = view.findViewById(R.id.detail_player)
            val photoView = view.findViewById<PhotoView>(R.id.iv_pic)
            if (mBanners[p2].getXBannerUrl().startsWith("http")) {
                mVideoView?.visibility = View.GONE
                photoView?.visibility = View.VISIBLE
                // Int.MIN_VALUE is Glide's original-size marker, so the image is decoded at full
                // resolution for zooming in the PhotoView.
                Glide.with(this@CommonPhotoViewActivity).load(mBanners[p2].getXBannerUrl()).diskCacheStrategy(
                    DiskCacheStrategy.ALL).override(Int.MIN_VALUE, Int.MIN_VALUE).into(photoView)
            } else if (mBanners[p2].getXBannerUrl().startsWith("http") ||
                !image.accept(File(mBanners[p2].getXBannerUrl()),
                    File(mBanners[p2].getXBannerUrl()).name)) {
                // setupVideo does nothing when the file is missing, while the video view below is
                // still made visible.
                setupVideo(mBanners[p2].getXBannerUrl())
                photoView?.visibility = View.GONE
                mVideoView?.visibility = View.VISIBLE
            } else {
                photoView.setImageURI(Uri.fromFile(File(mBanners[p2].getXBannerUrl())))
                mVideoView?.visibility = View.GONE
                photoView.visibility = View.VISIBLE
            }
        }
        bt_finish.setOnClickListener { finish() }
        xbanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps the counter in step with swipes, using the same one-based format as the
                // initial text.
                tv_scale.text = (position + 1).toString() + "/" + (mBanners.size)
            }

        })
    }

    /**
     * Binds a local file to the current VideoView with playback controls and starts it; looping is
     * switched on once the player is prepared, and both completion and error stop playback.
     */
    private fun setupVideo(path: String) {
        val file = File(path)
        val controller = MediaController(this)
        if (file.exists()) {
            mVideoView?.setVideoPath(file.absolutePath)//这里使用绝对路径来播放本地视频
            mVideoView?.setMediaController(controller)
            mVideoView?.requestFocus()
            try {
                mVideoView?.start()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // Looping can only be set on the MediaPlayer handed to this callback, and start is
            // repeated once preparation has finished.
            mVideoView?.setOnPreparedListener { mp ->
                mp.isLooping = true
                mVideoView?.start()
            }

            mVideoView?.setOnCompletionListener {
                stopPlaybackVideo()
            }

            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own.
            mVideoView?.setOnErrorListener { _, _, _ ->
                stopPlaybackVideo()
                true
            }
        }
    }

    /**
     * Exceptions from stopPlayback are printed and swallowed so teardown and the listeners carry
     * on.
     */
    private fun stopPlaybackVideo() {
        try {
            mVideoView?.stopPlayback()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_common_photo_view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setImmersionBar(com.lornenex.gdmap.R.color.black, false)
        data = intent?.getStringArrayListExtra(LIST_DATA)
        index = intent?.getIntExtra(INDEX, 0) ?: 0
        image = ImageFileter()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPlaybackVideo()
    }

    override fun onPause() {
        super.onPause()
        if (mVideoView?.canPause() == true) {
            mVideoView?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // A null VideoView yields null, not false, so nothing starts before any page has been
        // bound.
        if (mVideoView?.isPlaying == false) {
            mVideoView?.start()
        }
    }

    companion object {
        const val LIST_DATA = "play_data"
        const val INDEX = "index"
        const val TAG = "CommonPhotoViewActivity"
    }
}

/**
 * Copies paths into an ArrayList because putStringArrayListExtra takes that type, then opens the
 * viewer at index with a slide-in-from-right transition.
 */
fun Activity.startCommentPhotoViewActivity(paths: List<String>, index: Int) {
    val data = ArrayList<String>()
    data.clear()
    paths.forEach {
        data.add(it)
    }
    val intent = Intent(this, CommonPhotoViewActivity::class.java)
    intent.putStringArrayListExtra(CommonPhotoViewActivity.LIST_DATA, data)
    intent.putExtra(CommonPhotoViewActivity.INDEX, index)
    startActivity(intent)
    overridePendingTransition(R.anim.activity_anim_in_right, R.anim.activity_anim_out_left)
}
