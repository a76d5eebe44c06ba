/*
 * Shows a list of pictures and videos passed in an Intent as a full-screen horizontal pager.
 * onCreate calls initViews, which reads the start index, attaches a PagerSnapHelper and a
 * horizontal LinearLayoutManager to the same RecyclerView, and builds the adapter on mViewData. It
 * then calls initData, which appends the DATAS extra to mViewData, notifies the adapter and jumps
 * to the start index. The scroll listener only reacts once a swipe has settled. Jzvd players are
 * released in onPause.
 */
package com.lornenex.common

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.lornenex.baselib.common.activity.BaseActivity
import com.lornenex.baselib.utils.common.PicsVideosData
import com.lornenex.common.adapter.SingleListPicVideoAdapter
import com.lornenex.module.course.adapter.VideoViewHolder
import com.lornenex.sporteducation.R

class SingleCommentPhotoVideoViewActivity : BaseActivity() {
    companion object {
        /**
         * Both extra keys are written by startSingleCommentPhotoVideoViewActivity, so renaming one
         * here changes what the launcher sends.
         */
        const val DATAS = "picsDatas"
        const val PIC_INDEX = "position_flag"
    }

    private var snapHelper: PagerSnapHelper? = null
    private var mViewData = mutableListOf<PicsVideosData>() //图片显示的路径
    private var mAdapter: SingleListPicVideoAdapter? = null
    private var page = 1
    var index = 0
    private lateinit var manager: LinearLayoutManager

    private fun MoveToPosition(manager: LinearLayoutManager, n: Int) {
        //n为你想要让他到达的位置
        //当我们需要让他直接到顶部的时候（注意是直接，即没有滑动动画）
        //除了这句还要有下面的setStackFromEnd(boolean b)，但是不适合我们这里loadmore的情况，我们会说我们其他情况
        manager.scrollToPositionWithOffset(n, 0)
        manager.stackFromEnd = true
        //这组函数必须连用，不然就没有to top的效果了
    }


    private fun initData() {
        (intent)?.let { intent: Intent ->
            intent.getSerializableExtra(DATAS)?.let {
                // The extra comes back as a Serializable and is cast to the list shape the
                // launcher writes; an extra of any other type makes this cast throw
                // ClassCastException.
                mViewData.addAll(it as MutableList<PicsVideosData>)
                mAdapter?.notifyDataSetChanged()
                // The jump runs only after the items are added, so the target position exists in
                // the adapter.
                moveToIndex()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun moveToIndex() {
        // A missing PIC_INDEX gives -1, and this check then leaves the pager on its first item; no
        // upper bound is checked.
        if (index >= 0) {
            MoveToPosition(manager, index)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_course_comment_photo_view_single
    }

    fun initViews() {
        // getIntExtra falls back to -1 when the extra is absent; the 0 is used only when there is
        // no intent.
        index = intent?.getIntExtra(PIC_INDEX, -1) ?: 0
        setImmersionBar(com.lornenex.gdmap.R.color.black, false)
        //设置滑动显示
        snapHelper = PagerSnapHelper() //设置锁定显示
        // The snap helper settles each fling on a single item, so one swipe moves exactly one
        // page.
        snapHelper!!.attachToRecyclerView(findViewById(R.id.rv_video))
        //初始化图片并显示
        mAdapter = SingleListPicVideoAdapter(mViewData)
        manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_video).apply {
            adapter = mAdapter
            layoutManager = manager
        }
        // This call must follow the assignments of mAdapter and manager. moveToIndex reads the
        // lateinit manager and would throw UninitializedPropertyAccessException if it ran earlier.
        initData()
        //监听页面滑动
        findViewById<RecyclerView>(R.id.rv_video).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // IDLE is reached only after the snap helper has finished settling, so the
                    // snapped view is final at this point.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val viewHolder = recyclerView.getChildViewHolder(
                            snapHelper?.findSnapView(manager)!!
                        )
                        if (viewHolder != null) {
                            val isVideoHolder = viewHolder is VideoViewHolder
                        }
                        val currentItem = manager.findFirstCompletelyVisibleItemPosition()
                    }
                }
            }
        })
        findViewById<ImageView>(R.id.bt_finish).setOnClickListener {
            //返回
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    override fun onPause() {
        super.onPause()
        // Stops any video that a pager item is still playing when the screen leaves the
        // foreground.
        Jzvd.releaseAllVideos()
    }

}
