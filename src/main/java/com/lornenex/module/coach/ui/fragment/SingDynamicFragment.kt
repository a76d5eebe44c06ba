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
    private val dynamicList = ArrayList<DynamicData>()
    private val requestParams = mutableMapOf<String, String>()
    private val userParams = mutableMapOf<String,String>()
    private var page = 1
    var dynamicId = ""
    private var toUid = ""
    private var lng = ""  // 用户当前经度
    private var lat = ""  // 用户当前纬度
    var showBottomPadding = true
    private var currentPosition = 0 // 用于判断点赞之后，刷新哪条数据
    var topicId = ""
    var eventId = ""
    var againstId = ""
    override fun onDynamicInfoLoaded(rsp: CoachDynamicInfoRsp) {
        super.onDynamicInfoLoaded(rsp)
        // Page 1 is a fresh load, so old items are dropped. Later pages append to the existing
        // list.
        if (page == 1) {
            dynamicList.clear()
        }
        // A null list adds nothing. The branch below depends only on whether this page returned
        // any items.
        rsp.dynamic_list_data?.apply {
            dynamicList.addAll(this)
        }
        binding.srlRefresh.apply {
            b()
            e()
            if (!rsp.dynamic_list_data.isNullOrEmpty()){
                K()
            }else{
                w()
            }
        }
        // The list may have been cleared and refilled, so the whole adapter is refreshed rather
        // than single rows.
        adapter?.notifyDataSetChanged()
    }

    override fun onSoonCourseLoaded(rsp: SoonCourseListRsp) {
        super.onSoonCourseLoaded(rsp)
    }

    override fun onCoachJgListLoaded(rsp: CoachCoachJgListRsp) {
        super.onCoachJgListLoaded(rsp)
    }

    override fun onOperationResult(isSuccess: Boolean, msg: String) {
        super.onOperationResult(isSuccess, msg)
    }

    override fun onRequestStart() {
        super.onRequestStart()
    }

    override fun onRefreshDone() {
        super.onRefreshDone()
    }

    override fun onError() {
        super.onError()
    }

    override fun onProgress(current: Long, total: Long) {
        super.onProgress(current, total)
    }

    override fun onTopicListLoaded(rsp: TopicInfoListRsp) {
        super.onTopicListLoaded(rsp)
    }

    override fun onSearchResult(rsp: CoachDataSearchRsp) {
        super.onSearchResult(rsp)
    }

    override fun loadTopicInfoAgain() {
        super.loadTopicInfoAgain()
        binding.srlRefresh.apply {
            b()
            e()
        }
    }

    override fun onThumbsUpdated(rsp: CoachDynamicThumbsRsp) {
        super.onThumbsUpdated(rsp)
        // currentPosition must still index dynamicList, or this throws. A null status becomes an
        // empty string and a null count becomes "0".
        dynamicList[currentPosition].dynamic_data?.apply {
            thumbs_status = rsp.thumbs_status ?: ""
        }
        dynamicList[currentPosition].dynamic_data?.apply {
            likes_num = rsp.num ?: "0"
        }
        adapter?.notifyItemChanged(currentPosition)
    }

    private fun initView() {
        binding.srlRefresh.V(this)

        adapter = SimpCoachDynamicListAdapter(requireContext()).apply {
            setNewData(dynamicList)
        }
        (binding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvList.adapter = adapter
        binding.rvList.layoutManager = LinearLayoutManager(activity)
        // The 50 dp bottom inset is converted to pixels for setPadding.
        if (showBottomPadding) {
            binding.rvList.setPadding(0, 0, 0, dpToPx(activity, 50))
        }
    }

    override fun onTopicsLoaded(rsp: TopicInfoManyListRsp) {
        super.onTopicsLoaded(rsp)
    }

    override fun onLoadComplete() {
        super.onLoadComplete()
    }

    override fun onCompleted() {
        super.onCompleted()
    }

    override fun onAddInputInfoLoaded(rsp: CoachAddInputInfoRsp) {
        super.onAddInputInfoLoaded(rsp)
    }

    override fun createPresenter() {
        presenter = CoachPresenter()
    }

    override fun onTopicSearchLoaded(rsp: TopicSearchListRsp) {
        super.onTopicSearchLoaded(rsp)
    }

    override fun onVideoSignLoaded(rsp: VideoSignRsp) {
        super.onVideoSignLoaded(rsp)
    }

    override fun getLayoutResId(): Int = com.lornenex.sporteducation.R.layout.fragment_dynamic_child


    override fun onPersonalInfoLoaded(rsp: UserCoachPersonalRsp) {
        super.onPersonalInfoLoaded(rsp)
    }

    override fun onCourseListLoaded(rsp: CoachCourseListRsp) {
        super.onCourseListLoaded(rsp)
    }

    override fun initViews() {
        super.initViews()
        lat = SPUtils.getString("lat", "")
        lng = SPUtils.getString("lng", "")
        initView()
        // Falls back to the current user when the touid extra is missing or empty.
        toUid = activity?.intent?.getStringExtra("touid") ?: ""
        if (toUid == "") {
            toUid = SPUtils.getUid()
        }
        // These keys are set once. initData later adds the per-request keys to the same map.
        requestParams.put("uid", SPUtils.getUid())
        requestParams.put("to_uid", toUid)
        requestParams.put("huati_id",topicId)
        requestParams.put("event_id",eventId)
        requestParams.put("against_id",againstId)
        userParams.put("uid", SPUtils.getUid())
        // A dynamicId set by the caller before initViews takes priority over the "ID" argument.
        if (dynamicId.isEmpty()) {
            dynamicId = arguments?.getString("ID") ?: ""
        }
        initData(true)
    }

    private fun initData(isReset: Boolean) {
        // The map is reused, so each put replaces the previous request's value. For example, page
        // "2" overwrites "1".
        requestParams.put("source", dynamicId)
        requestParams.put("page", page.toString())
        requestParams.put("lng", lng)
        requestParams.put("lat", lat)
        presenter.loadDynamicInfo(requestParams,isReset)
    }

    override fun onPublishResult(result: TXUGCPublishTypeDef.TXPublishResult) {
        super.onPublishResult(result)
    }

    override fun onVipMemberListLoaded(rsp: CoachVipMemberListRsp) {
        super.onVipMemberListLoaded(rsp)
    }

    override fun onNewsListLoaded(rsp: CoachReleaseNewsListRsp) {
        super.onNewsListLoaded(rsp)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.run {
            // A deletion result reloads from page 1, which clears the list when the response
            // arrives.
            if (toUid != "" && this.hasExtra("isDelete")) {
                page = 1
                initData(false)
            }
            if (this.hasExtra("id")) {
                val id = this.getStringExtra("id")
                val json = this.getStringExtra("json")
                // Every item whose dongtai_id matches gets its comments replaced by the parsed
                // list, and only those rows are notified.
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
    /**
     * The page is advanced before the request, so the response is appended instead of clearing the
     * list.
     */
    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        page++
        initData(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // Resetting to page 1 makes onDynamicInfoLoaded discard the current items.
        page = 1
        initData(false)
    }

    override fun onSubmitSuccess() {
        super.onSubmitSuccess()
    }

    override fun onUpdatePicSuccess(pic: String) {
        super.onUpdatePicSuccess(pic)
    }

    override fun onIndexLoaded(rsp: CoachIndexRsp) {
        super.onIndexLoaded(rsp)
    }

    override fun onTopicActionAdded(rsp: TopicAddActionRsp) {
        super.onTopicActionAdded(rsp)
    }

    override fun onEmpty() {
        super.onEmpty()
    }

    fun scrollToTop() {
        // The !! throws if rvList is not found.
        findViewByIdCached(this, R.id.rvList, RecyclerView::class.java)!!.scrollToPosition(0)
    }
    companion object
}
