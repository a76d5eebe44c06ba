/*
 * Shows one user's videos in a two-column grid with pull-to-refresh and paged loading. When the
 * viewed user is the logged-in user, it also offers uploading and batch deletion. Setup runs
 * lazily on first visibility: arguments are read, the adapter is bound to the shared videoList,
 * page one is requested and the click handlers are attached. onRefresh and onLoadmore set page and
 * refreshing before each request, and showVideoList reads refreshing to decide between replacing
 * and appending. For the owner, a placeholder VideoData with an empty video_file sits at position
 * 0 as the upload tile, so every owner-side index check treats position 0 specially.
 */
package com.lornenex.module.user_space.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.common.PicsVideosData
import com.lornenex.common.startSingleCommentPhotoVideoViewActivity
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.module.activity_common.model.AddVideoCheckRsp
import com.lornenex.module.user_space.adapter.VideoListUserSpaceAdapter
import com.lornenex.module.user_space.model.VideoData
import com.lornenex.module.user_space.model.VideoListRsp
import com.lornenex.module.user_space.presenter.UserSpaceVideoPresenter
import com.lornenex.module.user_space.ui.activity.VideoListActivity
import com.lornenex.module.user_space.ui.activity.openUploadVideoForResult
import com.lornenex.module.user_space.view.UserSpaceVideoView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.javabeans.CoachSpaceRefreshBean
import com.lornenex.sporteducation.eventbuss.UserSpaceRefreshBean
import com.lornenex.sporteducation.organize_space.beans.OrganizeVideoPicBean
import com.lornenex.sporteducation.organize_space.beans.UploadPicVideoBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_video_list_user_space.*
import org.greenrobot.eventbus.EventBus

class VideoListFragment : BaseLazyFragment<UserSpaceVideoView, UserSpaceVideoPresenter>(),
    UserSpaceVideoView, OnRefreshLoadmoreListener,
    VideoListActivity.onDeletePhotoVideoListener {

    companion object {
        /**
         * Stores the values under "type" and "touid", the exact keys initData reads back.
         */
        fun newInstance(type: String, toUid: String): VideoListFragment {
            return VideoListFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                    putString("touid", toUid)
                }
            }
        }
    }

    override fun getLayoutResId() = R.layout.fragment_video_list_user_space
    private var titleBar: TitleBar? = null
    /**
     * Set to true by onRefresh and false by onLoadmore, so the next showVideoList knows whether
     * the response replaces the list or extends it.
     */
    private var refreshing = false
    private var adapter: VideoListUserSpaceAdapter? = null
    private val videoList = mutableListOf<VideoData>()
    private var type = ""
    private var toUid = ""

    /**
     * Rebuilt on each delete tap as ",id1,id2"; the leading comma is trimmed before sending.
     */
    private var videoDeleteIds = ""
    /**
     * 1-based page sent to the server; onRefresh resets it to 1 and onLoadmore increments it
     * before requesting.
     */
    private var page = 1

    /**
     * Reused across taps and cleared first, so the viewer always receives exactly one entry,
     * opened at index 0.
     */
    private var picsVideos = mutableListOf<PicsVideosData>()
    override fun createPresenter() {
        presenter = UserSpaceVideoPresenter()
    }

    /**
     * Called by the host when batch mode toggles; the bar is kept so deleteVideoSuccess and
     * onUserVisible can restore its title later.
     */
    override fun onSelectionChanged(isSelect: Boolean, bar: TitleBar) {
        titleBar = bar
        if (isSelect) {
            tv_delete.visibility = View.VISIBLE
        } else {
            tv_delete.visibility = View.GONE
        }
        adapter?.setSelectMode(isSelect)
        adapter?.notifyDataSetChanged()
    }

    //删除
    override fun deleteVideoSuccess() {
        super.deleteVideoSuccess()
        //删除后，恢复正常 模式
        adapter?.setSelectMode(false)
        adapter?.notifyDataSetChanged()
        tv_delete.visibility = View.GONE
        // titleBar stays null until onSelectionChanged has run once, so this is skipped before any
        // selection.
        titleBar?.setRightTitle("批量删除")
        //刷新空间和活动
        EventBus.getDefault().post(UploadPicVideoBean(UploadPicVideoBean.Status.VIDEO))
        // 刷新空间列表动态
        EventBus.getDefault().post(UserSpaceRefreshBean())
        // 刷新机构空间和机构列表的 页面
        EventBus.getDefault().post(OrganizeVideoPicBean())
        // 刷新教练空间列表页
        EventBus.getDefault().post(CoachSpaceRefreshBean())
        //刷新视频列表
        onRefresh(srl_refresh)

    }

    override fun showAddVideoCheck(rsp: AddVideoCheckRsp) {
        super.showAddVideoCheck(rsp)

    }

    override fun showEmptyVideo() {
        super.showEmptyVideo()
        // Closes the refresh or load-more spinner even when there is nothing to show.
        ThrowLayoutUtils.loadFinish(srl_refresh)
    }

    private fun initView() {
        srl_refresh.setOnRefreshLoadmoreListener(this)
        // The adapter holds this same videoList instance, so the grid changes only through edits
        // to it followed by a notify call.
        adapter = VideoListUserSpaceAdapter(R.layout.item_video_list_user_space, videoList)
        rv_data.let {
            it.adapter = adapter
            it.layoutManager = GridLayoutManager(activity, 2)
        }
    }


    override fun showVideoList(rsp: VideoListRsp) {
        super.showVideoList(rsp)
        // A refresh rebuilds from scratch, so the owner's upload placeholder is re-added first to
        // keep it at position 0; load-more skips this and appends after the existing items.
        if (refreshing){
            videoList.clear()
            if (TextUtils.equals(toUid, SPUtils.getUid())) {
                val data = VideoData()
                data.video_file = ""
                videoList.add(data)
            }
        }
        rsp.list_data?.let {
            videoList.addAll(it)
        }
        adapter?.notifyDataSetChanged()
        view?.requestLayout()
        // A null or empty page ends paging: for example, if page 3 returns [], load-more is closed
        // with the no-more-data state rather than a normal finish.
        if (!rsp.list_data.isNullOrEmpty()) {
            srl_refresh.finishLoadmore()
        } else {
            srl_refresh.finishLoadmoreWithNoMoreData()
        }
        ThrowLayoutUtils.loadFinish(srl_refresh)
    }

    private fun initData() {
        type = arguments?.getString("type", "").toString()
        toUid = arguments?.getString("touid", "").toString()
        // Adds the upload tile for the owner once, before initView hands the list to the adapter.
        if (TextUtils.equals(toUid, SPUtils.getUid())) {
            val data = VideoData()
            data.video_file = ""
            videoList.add(data)
        }
    }

    private fun initListener() {
        adapter?.let {
            it.setOnCheckedChangeListener(object : VideoListUserSpaceAdapter.OnCheckedChangeListener {
                override fun onCheckedChanged(checked: Boolean, position: Int) {
                    // For the owner, checking position 0 opens the upload screen instead of
                    // marking the placeholder as selected.
                    if (TextUtils.equals(toUid, SPUtils.getUid())) {
                        if (position == 0) {
                            activity?.let { it.openUploadVideoForResult(it) }
                            return
                        }
                    }
                    videoList[position].isSelect = checked
                    // Handler() binds to the current thread's looper, so the item refresh runs as
                    // a later message, after this callback has returned.
                    Handler().post {
                        it.notifyItemChanged(position)
                    }
                }

                // Tapping any real video opens a one-item viewer; for example, the owner tapping
                // position 2 sends videoList[2].video_file, since position 0 is the upload tile.
                override fun onItemClicked(position: Int) {
                    picsVideos.clear()
                    if (TextUtils.equals(toUid, SPUtils.getUid())) {
                        if (position == 0) {
                            activity?.let { it.openUploadVideoForResult(it) }
                        } else {
                            picsVideos.add(PicsVideosData().apply {
                                // A null video_file becomes an empty URL.
                                videoUrl = videoList[position].video_file ?: ""
                            })
                            activity?.startSingleCommentPhotoVideoViewActivity(picsVideos, 0)
                        }
                    } else {
                        picsVideos.add(PicsVideosData().apply {
                            videoUrl = videoList[position].video_file ?: ""
                        })
                        activity?.startSingleCommentPhotoVideoViewActivity(picsVideos, 0)
                    }

                }

            })
            it.setOnItemClickListener { adapter, view, position ->

            }
        }

        //批量删除
        tv_delete.setOnClickListener {
            // Cleared first so that ids from an earlier tap do not carry over.
            videoDeleteIds = ""
            videoList.forEach {
                if (it.isSelect) {
                    // Selected ids 12 and 15 give ",12,15", which is sent as "12,15".
                    videoDeleteIds += "," + it.video_id
                }
            }
            // An empty string means no item was selected, so the user gets a prompt and no request
            // is made.
            if (TextUtils.isEmpty(videoDeleteIds)) {
                toast("请选择要删除的视频")
                return@setOnClickListener
            }
            val params = mutableMapOf<String, String>()
            params["uid"] = toUid
            params["ids"] = videoDeleteIds.trim(',')
            presenter.deleteVideo(params, true)
            LogUtils.error(" tv_delete  videoDeleteIds", "" + videoDeleteIds.trim(','))
        }
    }

    private fun initRequest(isProgress: Boolean) {
        // With no target uid no request is sent, and nothing here closes a spinner that onRefresh
        // or onLoadmore started.
        if (!TextUtils.isEmpty(toUid)) {
            val params = mutableMapOf<String, String>()
            params["page"] = page.toString()
            params["uid"] = toUid
            params["video_type"] = type
            presenter.loadVideoList(params, isProgress)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onFirstUserInvisible() {
        super.onFirstUserInvisible()
    }

    /**
     * Order matters: initData must add the placeholder before initView binds the list, and
     * initListener needs the adapter from initView, because adapter?.let skips everything while it
     * is null.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initData()
        initView()
        initRequest(true)
        initListener()
    }

    /**
     * Every later return to this page leaves batch mode, restores the title and reloads from page
     * one; the grid is redrawn when showVideoList calls notifyDataSetChanged.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        //重置选择模式
        adapter?.setSelectMode(false)
        tv_delete.visibility = View.GONE
        titleBar?.setRightTitle("批量删除")
        //刷新
        onRefresh(srl_refresh)
    }

    /**
     * Load-more asks for the next page without a progress dialog and appends the result.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        refreshing = false
        page++
        initRequest(false)
    }

    /**
     * Refresh restarts at page 1, and the response replaces the whole list.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        refreshing = true
        page = 1
        initRequest(false)
    }

    override fun finishVideoRefresh() {
        super.finishVideoRefresh()
    }

}
