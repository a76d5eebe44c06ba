/*
 * Shows a paged list of DynamicData entries fetched through CoachPresenter, inside a lazily loaded
 * fragment with pull-to-refresh and load-more. On first visibility it reads the stored coordinates
 * and user id, resolves toUid and source from the activity intent and fragment arguments, builds
 * the list, then requests page 1. The presenter answers through the CoachView callbacks, which
 * merge results into dynamicList and stop the refresh indicators. Refresh, load-more, login-change
 * and UpdateSuc events reset or advance page and call initData again, reusing the shared
 * requestParams map. EventBus registration starts in createPresenter and ends in onDetach.
 */
package com.lornenex.module.coach.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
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
import com.lornenex.module.coach.model.UpdateSuc
import com.lornenex.module.coach.model.UserCoachPersonalRsp
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.module.coach.view.CoachView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.eventbuss.LoginStateChange
import com.lornenex.sporteducation.focuslink.FocusLink
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import java.lang.reflect.Type
import kotlinx.android.synthetic.main.fragment_dynamic_child.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DynamicChildFragment : BaseLazyFragment<CoachView, CoachPresenter>(), CoachView, OnRefreshLoadmoreListener,
    AndroidExtensions {
    /**
     * Sent as "page"; the value 1 makes showDynamicInfo replace the list instead of appending to
     * it.
     */
    private var page = 1
    /**
     * Sent as "to_uid". If still empty at first visibility, it is read from the activity's "touid"
     * extra; login and update events reload only when it is non-empty.
     */
    var toUid: String = ""
     /**
      * Sent as "source"; when not set before first visibility, it falls back to the "ID" argument
      * stored by newInstance.
      */
     var source:String=""
    private var adapter: SimpCoachDynamicListAdapter? = null
    private var latitude: String = ""
    private var longitude: String = ""
    /**
     * Index into dynamicList that showCoachDynamicThumbs writes the thumbs result to.
     */
    private var itemPosition: Int = 0
    /**
     * Changed in place and followed by adapter notify calls, so the list reference handed to the
     * adapter in initView stays the one shown.
     */
    private val dynamicList: MutableList<DynamicData> = mutableListOf()

    companion object {
        // Stores id under "ID", which onFirstUserVisible reads back as source when source is
        // empty.
        fun newInstance(id:String): DynamicChildFragment {
            val fragment= DynamicChildFragment()
            val bundle=Bundle()
            bundle.putString("ID",id)
            fragment.arguments=bundle
            return fragment
        }
    }
    /**
     * uid and to_uid are set at first visibility, with uid refreshed on login and update events;
     * initData overwrites the other keys before every request.
     */
    private val requestParams: MutableMap<String, String> =mutableMapOf()
    private val userParams: MutableMap<String, String> = mutableMapOf()
    override fun getLayoutResId(): Int = R.layout.fragment_dynamic_child
    /**
     * The isRegistered check matters because EventBus throws if the same subscriber registers
     * twice.
     */
    override fun createPresenter() {
        presenter = CoachPresenter()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The type flag goes unchanged to the presenter: true for the first load, false for refresh,
     * load-more and event reloads.
     */
    private fun initData(type: Boolean) {
        requestParams["source"] = source
        requestParams["page"] = page.toString()
        requestParams["lng"] = longitude
        requestParams["lat"] = latitude
        presenter?.loadDynamicInfo(requestParams, type)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Stored coordinates default to empty strings, which are then sent as lng and lat.
        latitude = SPUtils.getString2("lat", "")
        longitude = SPUtils.getString2("lng", "")
        if(toUid.isEmpty()){
            toUid=activity?.intent?.getStringExtra("touid")?:""
        }
        requestParams["uid"] = SPUtils.getUid()
        requestParams["to_uid"] = toUid
        userParams["uid"] = SPUtils.getUid()
        if(source.isEmpty()){
            source=arguments?.getString("ID")?:""
        }
        // The adapter and listener must exist before the first response arrives, so initView runs
        // before initData.
        initView()
        initData(true)

    }
    private fun initView() {
        srlRefresh.setOnRefreshLoadmoreListener(this)
        adapter = SimpCoachDynamicListAdapter(requireContext())
        // Forwards the clicked value to FocusLink with a comma-joined string; for example, toUid
        // "42" and source "1" give "to_uid,42,1".
        adapter?.dynamicIdCallback = {
            FocusLink.handleAction(requireContext(), "NewVideo", it, "to_uid,${toUid},${source}")
        }
        adapter?.setNewData(dynamicList)
        // Disables automatic load-more, so the next page is only requested when the user pulls up.
        srlRefresh.setEnableAutoLoadmore(false)
        // Avoid item flicker when a single item is refreshed
        (rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rvList.adapter = adapter
        rvList.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Page 1 clears the list first, so a refresh replaces it; later pages append. A null or empty
     * page marks no more data. For example, if page 3 comes back empty, pages 1–2 stay and
     * load-more stays off until a non-empty response resets it. Both indicators are then stopped,
     * whichever one was active.
     */
    override fun showDynamicInfo(rsp: CoachDynamicInfoRsp) {
        super.showDynamicInfo(rsp)
        if (page == 1) {
            dynamicList.clear()
        }
        rsp.dynamic_list_data?.let {
            dynamicList.addAll(it)
        }
        if (rsp.dynamic_list_data.isNullOrEmpty()) {
            srlRefresh.finishLoadmoreWithNoMoreData()
        } else {
            srlRefresh.resetNoMoreData()
        }
        srlRefresh.finishLoadmore()
        srlRefresh.finishRefresh()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Null response fields fall back to "" for the status and "0" for the count; only the one row
     * is redrawn.
     */
    override fun showCoachDynamicThumbs(rsp: CoachDynamicThumbsRsp) {
        super.showCoachDynamicThumbs(rsp)
        dynamicList[itemPosition].dynamic_data?.thumbs_status = rsp.thumbs_status ?: ""
        dynamicList[itemPosition].dynamic_data?.likes_num = rsp.num ?: "0"
        adapter?.notifyItemChanged(itemPosition)
    }
    /**
     * Only stops the indicators; the list contents and the no-more-data state stay as they were.
     */
    override fun showDynamicInfoEmpty() {
        super.showDynamicInfoEmpty()
        srlRefresh.finishLoadmore()
        srlRefresh.finishRefresh()
    }
    /**
     * Going back to page 1 makes showDynamicInfo clear the list when the response arrives.
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        page = 1
        initData(false)
    }

    /**
     * Increments before the request, so after page 2 is shown the next pull asks for page 3.
     */
    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        ++page
        initData(false)
    }
    override fun showCoachDataSearchEmpty() {
        super.showCoachDataSearchEmpty()
    }

    /**
     * Pairs with the registration in createPresenter.
     */
    override fun onDetach() {
        super.onDetach()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread. It resets paging and refreshes uid so the reload runs as the
     * newly logged-in user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChange(loginStateChange: LoginStateChange?) {
        page = 1
        requestParams["uid"] = SPUtils.getUid()
        if (toUid.isNotEmpty()) {
            initData(false)
        }
    }

    override fun onUpdatePicSuccess(picUrl: String) {
        super.onUpdatePicSuccess(picUrl)
    }

    override fun showRequestResult(success: Boolean, message: String) {
        super.showRequestResult(success, message)
    }

    override fun onSubmitSuccess() {
        super.onSubmitSuccess()
    }

    override fun showAddInputInfo(rsp: CoachAddInputInfoRsp) {
        super.showAddInputInfo(rsp)
    }

    override fun showCoachIndex(rsp: CoachIndexRsp) {
        super.showCoachIndex(rsp)
    }

    override fun showUserCoachPersonal(rsp: UserCoachPersonalRsp) {
        super.showUserCoachPersonal(rsp)
    }

    override fun showVipMemberList(rsp: CoachVipMemberListRsp) {
        super.showVipMemberList(rsp)
    }

    override fun showTopicInfoList(rsp: TopicInfoListRsp) {
        super.showTopicInfoList(rsp)
    }

    override fun onPublishResult(result: TXUGCPublishTypeDef.TXPublishResult) {
        super.onPublishResult(result)
    }

    override fun onPublishProgress(current: Long, total: Long) {
        super.onPublishProgress(current, total)
    }

    override fun showTopicInfoManyEmpty() {
        super.showTopicInfoManyEmpty()
    }

    override fun showTopicSearchEmpty() {
        super.showTopicSearchEmpty()
    }

    override fun showSoonCourseListEmpty() {
        super.showSoonCourseListEmpty()
    }

    override fun showCoachJgList(rsp: CoachCoachJgListRsp) {
        super.showCoachJgList(rsp)
    }

    override fun showCoachDataSearch(rsp: CoachDataSearchRsp) {
        super.showCoachDataSearch(rsp)
    }

    override fun showCourseList(rsp: CoachCourseListRsp) {
        super.showCourseList(rsp)
    }

    override fun showReleaseNewsList(rsp: CoachReleaseNewsListRsp) {
        super.showReleaseNewsList(rsp)
    }

    override fun showTopicSearchList(rsp: TopicSearchListRsp) {
        super.showTopicSearchList(rsp)
    }

    override fun showVideoSign(rsp: VideoSignRsp) {
        super.showVideoSign(rsp)
    }

    override fun showTopicAddAction(rsp: TopicAddActionRsp) {
        super.showTopicAddAction(rsp)
    }

    override fun showSoonCourseList(rsp: SoonCourseListRsp) {
        super.showSoonCourseList(rsp)
    }

    override fun showTopicInfoMany(rsp: TopicInfoManyListRsp) {
        super.showTopicInfoMany(rsp)
    }

    override fun showCourseListEmpty() {
        super.showCourseListEmpty()
    }
    override fun onPublishError() {
        super.onPublishError()
    }
    /**
     * Handles only request code 1000 with a non-null Intent. An "isDelete" extra reloads from page
     * 1, but only when toUid is set.
     */
    override  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && data != null) {
            if (toUid != "" && data.hasExtra("isDelete")) {
                page = 1
                initData(false)
            }
            // Replace the comments of the matching dynamic with the ones passed back as JSON
            if (data.hasExtra("id")) {
                val id = data.getStringExtra("id")
                val commentsJson = data.getStringExtra("json")
                // The TypeToken keeps the generic element type, so Gson builds CommentBean objects
                // rather than maps.
                val type: Type = object : TypeToken<List<CommentBean?>?>() {}.type
                val json = Gson().fromJson<MutableList<CommentBean>>(commentsJson, type)
                dynamicList?.let {
                    for ((position, obj) in it.withIndex()) {
                        // Every entry whose dongtai_id matches receives the parsed list, and each
                        // matching row is redrawn separately.
                        if (obj.dynamic_data?.dongtai_id == id) {
                            obj.dynamic_data?.comment_data?.clear()
                            obj.dynamic_data?.comment_data = json
                            adapter?.notifyItemChanged(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Closes the adapter's popup when the fragment is hidden, so it is not left over another page.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        if (adapter?.popWindow != null && adapter?.popWindow?.isShowing == true) {
            adapter?.popWindow?.dismiss()
        }
    }

    /**
     * Uses EventBus's default POSTING mode, so it runs on whichever thread posts the event. It
     * resets to page 1 with the current parameters and reloads only when toUid is set.
     */
    @Subscribe
    fun updateDynamic(updateSuc: UpdateSuc) {
        page = 1
        requestParams["lng"] = longitude
        requestParams["lat"] = latitude
        requestParams["source"] = source
        requestParams["uid"] = SPUtils.getUid()
        if (toUid.isNotEmpty()) {
            initData(false)
        }
    }
    /**
     * Caches view lookups behind the synthetic properties such as srlRefresh and rvList.
     */
    private val androidExtensionsImpl: AndroidExtensionsImpl = AndroidExtensionsImpl()
    override fun <T : View?> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? =
        androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)

}
