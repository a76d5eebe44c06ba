/*
 * Shows comment pictures and videos as a full-screen horizontal pager with a "current/total"
 * counter. Items come from a list passed in the intent, or from the presenter, which is queried by
 * product id page by page as the user reaches the last item. showPicList appends each result and
 * then jumps to tempIndex. Each time scrolling settles, all Jzvd players are released and only the
 * snapped video item is started.
 */
package com.lornenex.module.course.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.course.adapter.ListVideoAdapter
import com.lornenex.module.course.adapter.VideoViewHolder
import com.lornenex.module.course.model.CommentPicListRsp
import com.lornenex.module.course.model.PicsData
import com.lornenex.module.course.presenter.CourseCommentPicListPresenter
import com.lornenex.module.course.view.CommentPicListView
import com.lornenex.sporteducation.R
import kotlinx.android.synthetic.main.activity_course_comment_photo_view.*
import java.io.Serializable

class CourseCommentPhotoViewActivity : RootActivity<CommentPicListView, CourseCommentPicListPresenter>(),
    CommentPicListView {

    private var adapter: ListVideoAdapter? = null
    private lateinit var manager: LinearLayoutManager
    private var snapHelper: PagerSnapHelper? = null
    /**
     * Item to jump to after data arrives: the launch position at first, then the last item
     * whenever another page is requested; a negative value skips the jump.
     */
    private var tempIndex = 0
    private val mList = arrayListOf<PicsData>()
    /**
     * Page number sent with the next request; starts at 1 and grows by one for each load-more.
     */
    private var page = 1

    /**
     * Jumps straight to item n with its start at offset 0, without animation.
     */
    private fun MoveToPosition(manager: LinearLayoutManager, n: Int) {
        manager.scrollToPositionWithOffset(n, 0)
        manager.stackFromEnd = true
    }

    private fun initData() {
        // The first page is requested with true as the presenter's second argument; loadPage sends
        // later pages with false.
        intent?.getStringExtra("PRODUCT_ID")?.let {
            val map = mutableMapOf<String, String>()
            map["product_id"] = it
            map["page"] = page.toString()
            presenter.loadCommentPicList(map, true)
        }
        // An intent-supplied list is shown without any request; if both extras exist, both
        // branches run.
        intent?.getSerializableExtra("picsDatas")?.let {
            mList.addAll(it as MutableList<PicsData>)
            adapter?.notifyDataSetChanged()
            moveToIndex()
        }
    }


    @SuppressLint("SetTextI18n")
    private fun moveToIndex() {
        // Skipped when no position_flag extra was given, since getIntExtra then yields -1.
        if (tempIndex >= 0) {
            tv_scale.text = "${tempIndex + 1}/${mList.size}"
            MoveToPosition(manager, tempIndex)
        }
    }

    private fun loadPage() {
        intent?.getStringExtra("PRODUCT_ID")?.let {
            val map = mutableMapOf<String, String>()
            map["product_id"] = it
            map["page"] = page.toString()
            presenter.loadCommentPicList(map, false)
        }
    }

    override fun createPresenter() {
        presenter = CourseCommentPicListPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_course_comment_photo_view

    override fun initViews() {
        // The ?: 0 applies only when intent is null; a missing extra gives -1.
        tempIndex = intent?.getIntExtra("position_flag", -1) ?: 0
        setImmersionBar(com.lornenex.gdmap.R.color.black, false)
        snapHelper = PagerSnapHelper()
        snapHelper!!.attachToRecyclerView(rv_video)
        adapter = ListVideoAdapter(mList)
        manager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rv_video.run {
            adapter = this@CourseCommentPhotoViewActivity.adapter
            layoutManager = manager
        }
        adapter?.setOnStarClickListener { _ ->
            val map = mutableMapOf<String, Any>()
            var commentId = snapHelper?.findSnapView(manager)?.let { manager.getPosition(it) } ?: 0
            val uid = SPUtils.getString2("uid", "")
            map["uid"] = uid
            map["comment_id"] = mList[commentId].comment_id
        }
        initData()
        rv_video.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            @SuppressLint("SetTextI18n")
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapView = snapHelper?.findSnapView(manager)
                    // Stops whatever was playing before starting the snapped item, so only the new
                    // one plays.
                    Jzvd.releaseAllVideos() //释放所有
                    val viewHolder = recyclerView.getChildViewHolder(snapView!!)
                    if (viewHolder is VideoViewHolder) {
                        val jzvdStd = viewHolder.videoPlayer
                        jzvdStd.startVideo() //播放
                    }
                    // Reaching the last item requests the next page. Example: with 10 items,
                    // settling on index 9 sets tempIndex to 9 and page to 2; when 10 more arrive
                    // the counter reads "10/20" and the view stays on index 9.
                    val lastPosition: Int = manager.findFirstCompletelyVisibleItemPosition()
                    if (lastPosition == mList.size - 1) {
                        setIndex(lastPosition)
                        page += 1
                        loadPage()
                    }
                    tv_scale.text = "${lastPosition + 1}/${mList.size}"
                }

            }
        })
        bt_finish.setOnClickListener {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }


    override fun showLoading() {
    }

    override fun showPicList(rsp: CommentPicListRsp) {
        val tempData = rsp.list_data
        mList.addAll(tempData)
        adapter?.notifyDataSetChanged()
        moveToIndex()
    }

    override fun hideLoading() {}

    override fun refreshPicList() {}
    fun setIndex(index: Int) {
        this@CourseCommentPhotoViewActivity.tempIndex = index
    }

    companion object

}


/**
 * Opens the viewer for a product's comment pictures, starting at item index.
 */
fun Context.startCourseCommentPhotoViewByProductId(product_id: String, index: Int) {
    startActivity(Intent(this, CourseCommentPhotoViewActivity::class.java).apply {
        putExtra("PRODUCT_ID", product_id)
        putExtra("position_flag", index)
    })
}


/**
 * Fails with a ClassCastException if the given list is not Serializable at runtime.
 */
fun Context.startCourseCommentPhotoViewWithPics(picsDatas: List<PicsData>, index: Int) {
    startActivity(Intent(this, CourseCommentPhotoViewActivity::class.java).apply {
        putExtra("picsDatas", picsDatas as Serializable)
        putExtra("position_flag", index)
    })
}
