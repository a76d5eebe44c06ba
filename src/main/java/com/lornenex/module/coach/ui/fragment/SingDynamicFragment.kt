/*
 * Shows a paged list of dynamic entries with pull-to-refresh and load-more, and fetches each page
 * through CoachPresenter.loadDynamicInfo. initViews reads the stored coordinates, sets up the list
 * and builds the request parameters from the host intent, the arguments and the public id fields,
 * then fires the first load. page is shared by the refresh, load-more and result paths:
 * showDynamicInfo replaces the list when page is 1 and appends otherwise. A thumbs response
 * patches the row at currentPosition. Results returned from other screens either reload from page
 * 1 or replace one entry's comments.
 */
package com.lornenex.module.coach.ui.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.gdmap.R
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublishTypeDef
import com.lornenex.module.activity_common.model.VideoSignRsp
import com.lornenex.module.coach.adapter.SimpCoachDynamicListAdapter
import com.lornenex.module.coach.model.CoachAddInputInfoRsp
import com.lornenex.module.coach.model.CoachCoachJgListRsp
import com.lornenex.module.coach.model.CoachCourseListRsp
import com.lornenex.module.coach.model.CoachDataSearchRsp
import com.lornenex.module.coach.model.CoachDynamicInfoRsp
import com.lornenex.module.coach.model.CoachDynamicThumbsRsp
import com.lornenex.module.coach.model.CoachIndexRsp
import com.lornenex.module.coach.model.CoachReleaseNewsListRsp
import com.lornenex.module.coach.model.CoachVipMemberListRsp
import com.lornenex.module.coach.model.CommentBean
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.module.coach.model.SoonCourseListRsp
import com.lornenex.module.coach.model.TopicAddActionRsp
import com.lornenex.module.coach.model.TopicInfoListRsp
import com.lornenex.module.coach.model.TopicInfoManyListRsp
import com.lornenex.module.coach.model.TopicSearchListRsp
import com.lornenex.module.coach.model.UserCoachPersonalRsp
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.coach.view.CoachView
import com.lornenex.sporteducation.databinding.FragmentDynamicChildBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class SingDynamicFragment : BaseDataBindFragment<FragmentDynamicChildBinding,
        CoachView,
        CoachPresenter>(), CoachView, OnRefreshLoadmoreListener {

    private var adapter: SimpCoachDynamicListAdapter? = null
    /**
     * Backing data for the adapter; every change here is followed by a notify call so the list
     * redraws.
     */
    private val dynamicList = ArrayList<DynamicData>()
    /**
     * Built once in initViews; initData overwrites only source, page, lng and lat on each call,
     * and the other keys keep their first values.
     */
    private val requestParams = mutableMapOf<String, String>()
    private val userParams = mutableMapOf<String,String>()
    /**
     * Starts at 1; onRefresh and a delete result reset it, and onLoadmore increments it before
     * requesting.
     */
    private var page = 1
    /**
     * If a caller sets this before initViews it is kept; otherwise it is read from the "ID"
     * argument. It is sent as "source".
     */
    var dynamicId = ""
    private var toUid = ""
    private var lng = ""  // 用户当前经度
    private var lat = ""  // 用户当前纬度
    /**
     * Read only once in initView, so it must be set before initViews runs to take effect.
     */
    var showBottomPadding = true
    /**
     * showCoachDynamicThumbs updates and redraws the row at this index, so it must lie within
     * dynamicList or the lookup throws.
     */
    private var currentPosition = 0 // 用于判断点赞之后，刷新哪条数据
    /**
     * These three ids are copied into requestParams once in initViews; changing them later does
     * not alter requests.
     */
    var topicId = ""
    var eventId = ""
    var againstId = ""
    override fun showDynamicInfo(rsp: CoachDynamicInfoRsp) {
        super.showDynamicInfo(rsp)
        // Page 1 means a fresh load, so old rows are dropped; for later pages, 10 existing rows
        // plus a 10-row response gives 20.
        if (page == 1) {
            dynamicList.clear()
        }
        rsp.dynamic_list_data?.apply {
            dynamicList.addAll(this)
        }
        binding.srlRefresh.apply {
            finishLoadmore()
            finishRefresh()
            // A non-empty page re-enables load-more; a null or empty page switches to the
            // no-more-data state and adds nothing.
            if (!rsp.dynamic_list_data.isNullOrEmpty()){
                resetNoMoreData()
            }else{
                finishLoadmoreWithNoMoreData()
            }
        }
        // A full redraw is used because the list may have been cleared as well as extended.
        adapter?.notifyDataSetChanged()
    }

    override fun showSoonCourseList(rsp: SoonCourseListRsp) {
        super.showSoonCourseList(rsp)
    }

    override fun showCoachJgList(rsp: CoachCoachJgListRsp) {
        super.showCoachJgList(rsp)
    }

    override fun showRequestResult(isSuccess: Boolean, msg: String) {
        super.showRequestResult(isSuccess, msg)
    }

    override fun showCoachDataSearchEmpty() {
        super.showCoachDataSearchEmpty()
    }

    override fun showTopicInfoManyEmpty() {
        super.showTopicInfoManyEmpty()
    }

    override fun onPublishError() {
        super.onPublishError()
    }

    override fun onPublishProgress(current: Long, total: Long) {
        super.onPublishProgress(current, total)
    }

    override fun showTopicInfoList(rsp: TopicInfoListRsp) {
        super.showTopicInfoList(rsp)
    }

    override fun showCoachDataSearch(rsp: CoachDataSearchRsp) {
        super.showCoachDataSearch(rsp)
    }

    override fun showDynamicInfoEmpty() {
        super.showDynamicInfoEmpty()
        // Only the indicators are stopped; the list and the page counter stay as they were.
        binding.srlRefresh.apply {
            finishLoadmore()
            finishRefresh()
        }
    }

    override fun showCoachDynamicThumbs(rsp: CoachDynamicThumbsRsp) {
        super.showCoachDynamicThumbs(rsp)
        // A null status becomes an empty string and a null count becomes "0"; only that one row is
        // redrawn.
        dynamicList[currentPosition].dynamic_data?.apply {
            thumbs_status = rsp.thumbs_status ?: ""
        }
        dynamicList[currentPosition].dynamic_data?.apply {
            likes_num = rsp.num ?: "0"
        }
        adapter?.notifyItemChanged(currentPosition)
    }

    private fun initView() {
        binding.srlRefresh.setOnRefreshLoadmoreListener(this)

        adapter = SimpCoachDynamicListAdapter(requireContext()).apply {
            setNewData(dynamicList)
        }
        (binding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvList.adapter = adapter
        binding.rvList.layoutManager = LinearLayoutManager(activity)
        if (showBottomPadding) {
            // Adds 50dp, converted to pixels, below the last row.
            binding.rvList.setPadding(0, 0, 0, dpToPx(activity, 50))
        }
    }

    override fun showTopicInfoMany(rsp: TopicInfoManyListRsp) {
        super.showTopicInfoMany(rsp)
    }

    override fun showTopicSearchEmpty() {
        super.showTopicSearchEmpty()
    }

    override fun showSoonCourseListEmpty() {
        super.showSoonCourseListEmpty()
    }

    override fun showAddInputInfo(rsp: CoachAddInputInfoRsp) {
        super.showAddInputInfo(rsp)
    }

    override fun createPresenter() {
        presenter = CoachPresenter()
    }

    override fun showTopicSearchList(rsp: TopicSearchListRsp) {
        super.showTopicSearchList(rsp)
    }

    override fun showVideoSign(rsp: VideoSignRsp) {
        super.showVideoSign(rsp)
    }

    override fun getLayoutResId(): Int = com.lornenex.sporteducation.R.layout.fragment_dynamic_child


    override fun showUserCoachPersonal(rsp: UserCoachPersonalRsp) {
        super.showUserCoachPersonal(rsp)
    }

    override fun showCourseList(rsp: CoachCourseListRsp) {
        super.showCourseList(rsp)
    }

    override fun initViews() {
        super.initViews()
        // Empty strings are used when no coordinates were stored; they are sent as given with
        // every request.
        lat = SPUtils.getString2("lat", "")
        lng = SPUtils.getString2("lng", "")
        initView()
        // Falls back to the current user's id when the host intent has no "touid" extra.
        toUid = activity?.intent?.getStringExtra("touid") ?: ""
        if (toUid == "") {
            toUid = SPUtils.getUid()
        }
        requestParams.put("uid", SPUtils.getUid())
        requestParams.put("to_uid", toUid)
        requestParams.put("huati_id",topicId)
        requestParams.put("event_id",eventId)
        requestParams.put("against_id",againstId)
        userParams.put("uid", SPUtils.getUid())
        if (dynamicId.isEmpty()) {
            dynamicId = arguments?.getString("ID") ?: ""
        }
        // Only this first load passes true; refresh, load-more and the delete result pass false.
        initData(true)
    }

    private fun initData(isReset: Boolean) {
        // Rewriting page here means a refresh after several load-mores sends page 1 again.
        requestParams.put("source", dynamicId)
        requestParams.put("page", page.toString())
        requestParams.put("lng", lng)
        requestParams.put("lat", lat)
        presenter.loadDynamicInfo(requestParams,isReset)
    }

    override fun onPublishResult(result: TXUGCPublishTypeDef.TXPublishResult) {
        super.onPublishResult(result)
    }

    override fun showVipMemberList(rsp: CoachVipMemberListRsp) {
        super.showVipMemberList(rsp)
    }

    override fun showReleaseNewsList(rsp: CoachReleaseNewsListRsp) {
        super.showReleaseNewsList(rsp)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.run {
            // A result carrying "isDelete" reloads from page 1 so the removed entry disappears.
            if (toUid != "" && this.hasExtra("isDelete")) {
                page = 1
                initData(false)
            }
            if (this.hasExtra("id")) {
                val id = this.getStringExtra("id")
                val json = this.getStringExtra("json")
                // The "json" extra is parsed as a list of CommentBean; every entry whose
                // dongtai_id equals the returned id gets those comments and a redraw of its row.
                val commentBeanList = Gson().fromJson<MutableList<CommentBean>>(json, object : TypeToken<MutableList<CommentBean>>() {}.type)
                dynamicList.forEachIndexed { position, dynamicData ->
                    if (dynamicData.dynamic_data?.dongtai_id == id) {
                        dynamicData.dynamic_data?.comment_data?.clear()
                        dynamicData.dynamic_data?.comment_data = commentBeanList
                        adapter?.notifyItemChanged(position)
                    }
                }
            }
        }
    }
    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        // After the first load page is 1, so the first load-more requests page 2.
        page++
        initData(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        page = 1
        initData(false)
    }

    override fun onSubmitSuccess() {
        super.onSubmitSuccess()
    }

    override fun onUpdatePicSuccess(pic: String) {
        super.onUpdatePicSuccess(pic)
    }

    override fun showCoachIndex(rsp: CoachIndexRsp) {
        super.showCoachIndex(rsp)
    }

    override fun showTopicAddAction(rsp: TopicAddActionRsp) {
        super.showTopicAddAction(rsp)
    }

    override fun showCourseListEmpty() {
        super.showCourseListEmpty()
    }

    fun scrollToTop() {
        // The non-null assertion throws if rvList cannot be found; the jump to the first row is
        // immediate, not animated.
        findViewByIdCached(this, R.id.rvList, RecyclerView::class.java)!!.scrollToPosition(0)
    }
    companion object {}
}
