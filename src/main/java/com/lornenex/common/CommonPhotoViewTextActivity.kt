/*
 * Works like the plain photo viewer but adds a caption to each page. A second string list travels
 * in the Intent alongside the paths, and each bound page shows its position and the matching text.
 * initView turns the paths into banner items, the load callback picks image loading or video
 * playback per page, and the page-change listener updates the top counter. The lifecycle methods
 * pause, resume and stop the VideoView from the page bound last. startCommonPhotoViewTextActivity
 * is the entry point that packs paths, captions and the start index.
 */
package com.lornenex.common

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import androidx.viewpager.widget.ViewPager
import com.lornenex.baselib.common.activity.BaseActivity
import com.lornenex.baselib.utils.ImageFileter
import com.lornenex.module.course.model.CoursePhotoViewBannerData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import java.io.File
import kotlinx.android.synthetic.main.activity_common_photo_text_view.*
import uk.co.senab.photoview.PhotoView
import android.content.Context
import android.content.Intent
import java.util.ArrayList

class CommonPhotoViewTextActivity : BaseActivity() {

    private var data: List<String>? = null
    private var index: Int = 0
    /**
     * Captions matched to data by position; null when no TEXT_DATA extra was sent.
     */
    private var textData: List<String>? = null
    private val mBanners: MutableList<CoursePhotoViewBannerData> = ArrayList()
    /**
     * Reassigned on every page bind, so it tracks the latest page loaded, which may be a neighbour
     * of the one on screen.
     */
    private var mVideoView: VideoView? = null
    private lateinit var image: ImageFileter
    @SuppressLint("SetTextI18n")
    private fun initView() {
        data?.forEach {
            mBanners.add(CoursePhotoViewBannerData(it))
        }
        // One-based counter: index 0 with three items reads "1/3".
        tv_scale.text = (index + 1).toString() + "/" + (mBanners.size)
        xbanner.setBannerData(R.layout.banner_item_photo_play, mBanners)
        xbanner.setBannerCurrentItem(index)
        // Remote URLs are shown as images; local files are shown as images if they pass the filter, otherwise played as video
        xbanner.loadImage { _, _, view, p2 ->
            mVideoView = view.findViewById(R.id.detail_player)
            val tvDes = view.findViewById<TextView>(R.id.tvDes)
            // The caption reads "position/total", then two spaces, then the text at the same
            // index, or nothing when textData is null; for p2 = 1 of 4 with text "Stretch" it
            // shows "2/4  Stretch".
            tvDes.text = "${(p2+1)}/${mBanners.size}  ${textData?.get(p2)?:""}"
            val photoView = view.findViewById<PhotoView>(R.id.iv_pic)
            if (mBanners[p2].getXBannerUrl().startsWith("http")) {
                mVideoView?.visibility = View.GONE
                photoView?.visibility = View.VISIBLE
                // Remote images go through the shared GlideUtils helper instead of a direct Glide
                // call.
                GlideUtils.loadImageFromFragmentActivity(this,mBanners[p2].getXBannerUrl(),photoView)
            } else if (mBanners[p2].getXBannerUrl().startsWith("http") ||
                !image.accept(File(mBanners[p2].getXBannerUrl()),
                    File(mBanners[p2].getXBannerUrl()).name)) {
                // Only existing files start playing; for a missing path the video view is shown
                // without a source.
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
                // Updates only the top counter; the per-page caption was set when the page was
                // bound.
                tv_scale.text = (position + 1).toString() + "/" + (mBanners.size)
            }

        })
    }

    /**
     * Gives the current VideoView the absolute path and a MediaController and calls start right
     * away. It calls start again when preparation ends, where looping is turned on, and both
     * completion and errors lead to stopPlaybackVideo.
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
            mVideoView?.setOnPreparedListener { mp ->
                mp.isLooping = true
                mVideoView?.start()
            }

            mVideoView?.setOnCompletionListener {
                stopPlaybackVideo()
            }

            // Returning true tells VideoView the error is handled, so it shows no dialog.
            mVideoView?.setOnErrorListener { _, _, _ ->
                stopPlaybackVideo()
                true
            }
        }
    }

    /**
     * Exceptions are printed and swallowed so onDestroy and the listeners never fail here.
     */
    private fun stopPlaybackVideo() {
        try {
            mVideoView?.stopPlayback()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_common_photo_text_view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setImmersionBar(com.lornenex.gdmap.R.color.black, false)
        data = intent?.getStringArrayListExtra(LIST_DATA)
        textData = intent?.getStringArrayListExtra(TEXT_DATA)
        index = intent?.getIntExtra(INDEX, 0) ?: 0
        // Created before initView because the page callback calls accept on it.
        image = ImageFileter()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPlaybackVideo()
    }

    override fun onPause() {
        super.onPause()
        // Pauses only when the player reports that it can; a null VideoView compares unequal to
        // true.
        if (mVideoView?.canPause() == true) {
            mVideoView?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // A null VideoView gives null, not false, so nothing is started before any page is bound.
        if (mVideoView?.isPlaying == false) {
            mVideoView?.start()
        }
    }

    companion object {
        const val LIST_DATA = "play_data"
        const val TEXT_DATA = "TEXT_DATA"
        const val INDEX = "index"
        const val TAG = "CommonPhotoViewActivity"
    }
}

/**
 * Copies both lists into ArrayLists, the type putStringArrayListExtra takes, and starts the
 * viewer; unlike the photo-only launcher it can be called from any Context and sets no transition.
 */
fun Context.startCommonPhotoViewTextActivity(
    paths: List<String>,
    texts: List<String>,
    index: Int
) {
    val mPhotoPath: ArrayList<String> = ArrayList()
    mPhotoPath.clear()
    for (x in paths) {
        mPhotoPath.add(x)
    }

    val mText: ArrayList<String> = ArrayList()
    mText.clear()
    for (x in texts) {
        mText.add(x)
    }

    val intent = Intent(this, CommonPhotoViewTextActivity::class.java)
    // These literal keys must stay equal to LIST_DATA, TEXT_DATA and INDEX in the companion
    // object, which onCreate reads.
    intent.putStringArrayListExtra("play_data", mPhotoPath)
    intent.putStringArrayListExtra("TEXT_DATA", mText)
    intent.putExtra("index", index)
    startActivity(intent)
}
