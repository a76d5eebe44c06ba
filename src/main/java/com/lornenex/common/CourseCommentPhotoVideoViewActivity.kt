/*
 * Shows a full-screen, horizontally paged viewer for comment photos and videos passed in the
 * launching Intent. onCreate runs initViews, which wires a PagerSnapHelper, an adapter and a
 * LinearLayoutManager to one RecyclerView before initData fills the shared list and jumps to the
 * requested page. Each time a swipe settles, playback is released, a video on the snapped page is
 * started, and the position counter is updated.
 */
package com.lornenex.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.lornenex.baselib.common.activity.BaseActivity
import com.lornenex.baselib.utils.common.PicsVideosData
import com.lornenex.common.adapter.ListPicVideoAdapter
import com.lornenex.module.course.adapter.VideoViewHolder
import com.lornenex.sporteducation.R

class CourseCommentPhotoVideoViewActivity : BaseActivity() {
    /**
     * Same list instance the adapter receives, so initData only appends to it and notifies the
     * adapter.
     */
    private var mViewData: MutableList<PicsVideosData> =
        mutableListOf()
    private var mAdapter: ListPicVideoAdapter? = null
    var index = 0
    private var page = 1
    private lateinit var manager: LinearLayoutManager
    private var snapHelper: PagerSnapHelper? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_course_comment_photo_view
    }

    companion object {
        const val DATAS = "picsDatas"
        const val PIC_INDEX = "position_flag"
    }

    fun initViews() {
        findViewById<TextView>(R.id.tv_scale).visibility = View.VISIBLE
        // Page to open first: -1 when the extra is absent, which makes moveToIndex skip
        // positioning; 0 only when there is no Intent at all.
        index = intent?.getIntExtra(PIC_INDEX, -1) ?: 0
        setImmersionBar(com.lornenex.gdmap.R.color.black, false)
        val helper = PagerSnapHelper()
        snapHelper = helper
        helper.attachToRecyclerView(findViewById(R.id.rv_video))
        mAdapter = ListPicVideoAdapter(mViewData)
        manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_video).apply {
            adapter = mAdapter
            layoutManager = manager
        }

        // Must follow the adapter and manager setup above, because moveToIndex uses the lateinit
        // manager and would throw if it were not yet assigned.
        initData()

        findViewById<RecyclerView>(R.id.rv_video).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            @SuppressLint("SetTextI18n")
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapView = snapHelper?.findSnapView(manager)
                    // Every player is stopped before deciding what to play, so after a swipe only
                    // the snapped page's video can be started again.
                    Jzvd.releaseAllVideos()

                    val viewHolder = if (snapView != null) {
                        recyclerView.getChildViewHolder(snapView)
                    } else {
                        null
                    }
                    // 如果是视频Item类型，则自动播放
                    if (viewHolder is VideoViewHolder) {
                        try {
                            viewHolder.videoPlayer.startVideo()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The counter uses the fully visible page; if none is fully visible the
                    // manager returns -1 and the text reads 0/size, e.g. 0/5.
                    val pos = manager.findFirstCompletelyVisibleItemPosition()
                    findViewById<TextView>(R.id.tv_scale).text = "${(pos + 1)}/${mViewData.size}"
                }
            }
        })

        findViewById<ImageView>(R.id.bt_finish).setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        intent?.let {
            it.getSerializableExtra(DATAS)?.let { params ->
                val data = params as MutableList<PicsVideosData>
                mViewData.addAll(data)
                mAdapter?.notifyDataSetChanged()
                moveToIndex()
            }

        }

    }

    @SuppressLint("SetTextI18n")
    private fun moveToIndex() {
        // A negative index leaves the list on its first page and the counter text unset.
        if (index >= 0) {
            findViewById<TextView>(R.id.tv_scale).text = "${(index + 1)}/${mViewData.size}"
            MoveToPosition(manager, index)
        }
    }

    private fun MoveToPosition(manager: LinearLayoutManager, n: Int) {
        manager.scrollToPositionWithOffset(n, 0)
        manager.stackFromEnd = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops any video so playback does not continue in the background.
        Jzvd.releaseAllVideos()
    }
}
