/*
 * Shows a paged, filterable list of job positions in one RecyclerView, where a
 * VirtualLayoutManager and a DelegateAdapter stack a banner, a sticky search and sort bar, the job
 * rows and, when a first page is empty, a placeholder. The query lives in fields (page, sort,
 * region, search text, target uid), and every list request rebuilds its parameter map from them
 * through initRequest. The presenter answers through RecruitView callbacks. Of those, only
 * onProvenceSuccess, onRecruitListSuccess and onRecruitListFail do work here. Pull-to-refresh and
 * load-more change the page number before each request, and the success and fail handlers settle
 * the lists and the refresh layout.
 */
package com.alranex.recruit.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.alranex.recruit.R
import com.alranex.recruit.adapter.RecruitEmptyAdapter
import com.alranex.recruit.adapter.RecruitListAdapter
import com.alranex.recruit.adapter.RecruitListBannerAdapter
import com.alranex.recruit.adapter.RecruitListSearchAdapter
import com.alranex.recruit.model.AdTopData
import com.alranex.recruit.model.AlreadyResumeListOrgRsp
import com.alranex.recruit.model.AlreadyResumeListUserRsp
import com.alranex.recruit.model.CityRsp
import com.alranex.recruit.model.CollectionListOrgRsp
import com.alranex.recruit.model.CollectionListUserRsp
import com.alranex.recruit.model.EditInfoRsp
import com.alranex.recruit.model.EducationHistoryListRsp
import com.alranex.recruit.model.EducationHistoryRsp
import com.alranex.recruit.model.HotSearchListTagRsp
import com.alranex.recruit.model.MyPushRecruitListRsp
import com.alranex.recruit.model.PositionData
import com.alranex.recruit.model.ProvenceRsp
import com.alranex.recruit.model.RecruitDetailRsp
import com.alranex.recruit.model.RecruitListRsp
import com.alranex.recruit.model.RecruitPushInfoListRsp
import com.alranex.recruit.model.RecruitResumeSearchDataRsp
import com.alranex.recruit.model.TrainHistoryListRsp
import com.alranex.recruit.model.TrainHistoryRsp
import com.alranex.recruit.model.WorkEditRsp
import com.alranex.recruit.model.WorkHistoryListRsp
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.view.RecruitView
import com.alranex.utils.share
import com.example.zhouwei.library.CustomPopWindow
import com.http.BaseResponse
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

/**
 * Serves as its own presenter view and as the refresh and load-more listener, so paging gestures
 * come back through onRefresh and onLoadmore.
 */
class RecruitListActivity : RootActivity<RecruitView, RecruitPresenter>(), RecruitView, OnRefreshLoadmoreListener {

    private lateinit var mVirtualLayoutManager: VirtualLayoutManager
    private lateinit var mDelegateAdapter: DelegateAdapter
    private lateinit var mRecruitListBannerAdapter: RecruitListBannerAdapter
    private lateinit var mRecruitListSearchAdapter: RecruitListSearchAdapter
    private lateinit var mRecruitListAdapter: RecruitListAdapter
    private lateinit var mRecruitEmptyAdapter: RecruitEmptyAdapter
    /**
     * A 1-based page number sent as "page". Page 1 makes the response replace the lists, while
     * higher pages append to them. Sort, region and retry changes reset it to 1 before requesting.
     */
    private var mPage = 1
    private var mSearchText = ""
    /**
     * Sort is set to "0" by the Recommend tab and "1" by the News tab. Region holds the id of the
     * province picked in the city picker.
     */
    private var mSearchSort = ""
    private var mSearchRegion = ""
    /**
     * Both lists are handed to the job-row and banner adapters at construction. They are only
     * mutated in place with clear and addAll, never reassigned.
     */
    private val mPositionDatas = mutableListOf<PositionData>()
    private val mAdTopDatas = mutableListOf<AdTopData>()
    /**
     * Read from the "touid" extra, falling back to the current user's uid. It is sent as to_uid
     * with every list request and passed on to the search screen.
     */
    private var mToUid = ""
    /**
     * The latest page-1 response, kept only for its share_data, which both the menu entry and the
     * title bar's right view share.
     */
    private var mRecruitListRsp: RecruitListRsp? = null
    /**
     * Stays null until the province request succeeds. Until then, tapping the city tab does
     * nothing.
     */
    private var mProvenceRsp: ProvenceRsp? = null

    //城市
    private var mOptionsAreaPickerView: OptionsPickerView<Any>? = null

    override fun createPresenter() {
        presenter = RecruitPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_recruit_list
    }

    /**
     * mToUid must be resolved before initRequest reads it into the request map. initListener must
     * run after initView, because it attaches listeners to the lateinit adapters that initView
     * creates.
     */
    override fun initViews() {
        mToUid = intent?.getStringExtra("touid") ?: ""
        if (TextUtils.isEmpty(mToUid)) {
            mToUid = SPUtils.getUid()
        }
        initTitleBarListener(findViewById<TitleBar>(R.id.titleBar));
        noStatusImmersionBar(false, false)
        initRequest(true)
        initView()
        initListener()
        initProvince(false)
    }

    /**
     * Asks for the province list with source "recruit". The result is only stored, for the city
     * picker to use later.
     */
    private fun initProvince(showLoad: Boolean) {
        val hashMap = mutableMapOf<String, String>()
        hashMap["uid"] = SPUtils.getUid()
        hashMap["source"] = "recruit"
        presenter.getProvence(showLoad, hashMap)
    }

    /**
     * Builds a fresh map from the current fields each time, so every request carries the whole
     * query. Callers set mPage first. For example, tapping News while on page 3 sends page "1" and
     * search_sort "1".
     */
    private fun initRequest(showLoad: Boolean) {
        val hashMap = mutableMapOf<String, String>()
        hashMap["uid"] = SPUtils.getUid()
        hashMap["to_uid"] = mToUid
        hashMap["page"] = mPage.toString()
        hashMap["search"] = mSearchText
        hashMap["search_sort"] = mSearchSort
        hashMap["search_region"] = mSearchRegion
        presenter.getFristRecruitList(showLoad, hashMap)
    }

    private fun initListener() {
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnRefreshLoadmoreListener(this)

        // Recommend and News switch the highlighted tab with setClick and restart the list from
        // page 1 with sort "0" or "1". The city tab opens a province picker, and the search icon
        // opens the search screen for mToUid.
        mRecruitListSearchAdapter.setOnItemChildClickListener { adapter, view, position ->

            if (view.id == R.id.tvRecommend) {
                mRecruitListSearchAdapter.setClick(true)
                mRecruitListSearchAdapter.notifyDataSetChanged()
                mSearchSort = "0"
                mPage = 1
                initRequest(true)
            } else if (view.id == R.id.tvNews) {
                mRecruitListSearchAdapter.setClick(false)
                mRecruitListSearchAdapter.notifyDataSetChanged()
                mSearchSort = "1"
                mPage = 1
                initRequest(true)
            } else if (view.id == R.id.tvCity) {
                // A new picker is built on every tap, and only once province data has arrived.
                if (mProvenceRsp != null && mProvenceRsp?.province_data != null) {
                    val province_data = mProvenceRsp?.province_data
                    // options1 indexes province_data. Only that first column is shown, because
                    // setNPicker gets null for the second and third. The chosen id becomes the
                    // region, the list reloads from page 1, and the bar shows the province name.
                    mOptionsAreaPickerView = OptionsPickerBuilder(this) { options1, option2, options3, v ->
                        mSearchRegion = province_data!![options1].id ?: ""
                        mPage = 1
                        initRequest(true)
                        mRecruitListSearchAdapter.setCityName(province_data[options1].name ?: "");
                        mRecruitListSearchAdapter.notifyDataSetChanged()
                    }
                        .setSubmitText("确定")
                        .setCancelText("取消")
                        .build<Any>().apply {
                            show()
                            setNPicker(province_data, null, null)
                        }
                }
            } else if (view.id == R.id.ivSearch) {
                startRecruitListSearchActivity(mToUid)
            }
        }

        // Opens the detail screen with the tapped position's id, or an empty id when it is null.
        mRecruitListAdapter.setOnItemClickListener { adapter, view, position ->
            startRecruitDetailActivity(mPositionDatas[position].position_id ?: "")
        }

        mRecruitListAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tagFlowLayoutClick) {
                // A child click reports the row's position in the whole list (banner and search row
                // first, the banner only when there are ads), so it is turned into the job list's own.
                startRecruitDetailActivity(mPositionDatas[mDelegateAdapter.findOffsetPosition(position)].position_id ?: "")
            }
        }

        // Inflates a popup menu under the icon, shifted by -200 and 30. Its second entry is
        // relabelled by role, and each entry gets a click listener.
        findViewById<ImageView>(R.id.ivMoreMenu).setOnClickListener {
            val inflate = View.inflate(this@RecruitListActivity, R.layout.dialog_more_menu, null)
            val mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(this@RecruitListActivity)
                //这里设置显示的内容
                .setView(inflate)
                .create()
                //显示PopupWindow
                .showAsDropDown(findViewById<ImageView>(R.id.ivMoreMenu), -200, 30)
            val llView = inflate.findViewById<LinearLayout>(R.id.llView)
            // SPUtils.isRole2() chooses the label of the second child. The same check later
            // decides where tvResumeSetUp goes.
            if (!SPUtils.isRole2()) {
                llView.getChildAt(1).run {
                    (this as TextView).text = "简历设置"
                }
            } else {
                llView.getChildAt(1).run {
                    (this as TextView).text = "招聘服务"
                }
            }
            val childCount = (inflate as LinearLayout).childCount
            for (i in 0 until childCount) {
                // Each entry first dismisses the popup, then routes by view id. Ids that match
                // none of the branches only close the menu.
                llView.getChildAt(i).setOnClickListener {
                    mCustomPopWindow.dissmiss()
                    // For role2 users this entry behaves like tvResumeSubmitted with type 0.
                    // Otherwise it opens the user manager for the current uid.
                    if (it.id == R.id.tvResumeSetUp) {
                        if (SPUtils.isRole2()) {
                            jumpIntent(0)
                        } else {
                            startUserManagerActivity(SPUtils.getUid())
                        }
                    } else if (it.id == R.id.tvResumeSubmitted) {
                        jumpIntent(0)
                    } else if (it.id == R.id.tvMyCollection) {
                        jumpIntent(1)
                    } else if (it.id == R.id.tvShareResume) {
                        // Sharing only happens after a page-1 response that carried share_data.
                        // Otherwise the tap just closes the menu.
                        if (mRecruitListRsp?.share_data != null) {
                            share(mRecruitListRsp?.share_data!!)
                        }
                    }
                }
            }
        }

    }

    /**
     * Type 0 comes from the submitted entry (and the role2 setup entry), and type 1 from the
     * collection entry.
     */
    private fun jumpIntent(type: Int) {
        startMyResumeActivity(type)
    }

    private fun initView() {
        // 10dp converted to pixels, used as the left and right margin of the job rows.
        val paddingValues: Int = DisplayUtil.dip2px(this, 10)
        mVirtualLayoutManager = VirtualLayoutManager(activity)
        mDelegateAdapter = DelegateAdapter(mVirtualLayoutManager, false)
        // A shared recycled-view pool keeps one spare view each for view types 0 to 3 and ten for
        // type 4.
        val pool = RecyclerView.RecycledViewPool()
        pool.setMaxRecycledViews(0, 1)
        pool.setMaxRecycledViews(1, 1)
        pool.setMaxRecycledViews(2, 1)
        pool.setMaxRecycledViews(3, 1)
        pool.setMaxRecycledViews(4, 10)
        findViewById<RecyclerView>(R.id.rvList).run {
            layoutManager = mVirtualLayoutManager
            setRecycledViewPool(pool)
            adapter = mDelegateAdapter
        }

        // Adapters are added in the order banner, sticky search bar, job rows. That order is the
        // on-screen order, and findOffsetPosition counts against it.
        mRecruitListBannerAdapter =
            RecruitListBannerAdapter(this, LinearLayoutHelper(), RecruitListBannerAdapter.IDs, mAdTopDatas)
        mDelegateAdapter.addAdapter(mRecruitListBannerAdapter)

        val stickyLayoutHelper = StickyLayoutHelper()
        // Sticky at the start, so the search and sort bar stays pinned to the top once it scrolls
        // up.
        stickyLayoutHelper.setStickyStart(true)
        mRecruitListSearchAdapter =
            RecruitListSearchAdapter(this, stickyLayoutHelper, RecruitListSearchAdapter.IDs, 1)
        mDelegateAdapter.addAdapter(mRecruitListSearchAdapter)

        val marginLayoutHelper = LinearLayoutHelper()
        marginLayoutHelper.setMarginLeft(paddingValues)
        marginLayoutHelper.setMarginRight(paddingValues)
        mRecruitListAdapter =
            RecruitListAdapter(this, marginLayoutHelper, RecruitListAdapter.IDs, mPositionDatas)
        mDelegateAdapter.addAdapter(mRecruitListAdapter)

        // A single placeholder string gives the empty adapter exactly one item. The adapter is not
        // added here, only by onRecruitListSuccess.
        val strArr = mutableListOf<String>("kongbai")
        mRecruitEmptyAdapter =
            RecruitEmptyAdapter(activity, LinearLayoutHelper(), R.layout.layout_empty_data_error, strArr)
        // Retry from the empty view restarts at page 1 and keeps the current sort and region.
        mRecruitEmptyAdapter.setRetryListener(object : RecruitEmptyAdapter.OnRetryListener {
            override fun onRetry() {
                mPage = 1
                initRequest(true)
            }
        })

    }

    /**
     * Only stores the provinces. Nothing on screen changes until the city tab is tapped.
     */
    override fun onProvenceSuccess(rsp: ProvenceRsp) {
        super.onProvenceSuccess(rsp)
        mProvenceRsp = rsp
    }

    /**
     * On page 1, the screen resets: it stores the response, clears both lists, copies the ads, and
     * decides the empty view and banner count. On every page, it then appends the positions and
     * updates the no-more-data state. For example, page 2 returning no positions keeps the page-1
     * rows and stops further load-more.
     */
    override fun onRecruitListSuccess(rsp: RecruitListRsp) {
        super.onRecruitListSuccess(rsp)
        if (mPage == 1) {
            mRecruitListRsp = rsp
            mPositionDatas.clear()
            mAdTopDatas.clear()
            if (rsp.ad_top_data != null) {
                mAdTopDatas.addAll(rsp.ad_top_data!!)
            }
            if (rsp.position_data == null || rsp.position_data!!.isEmpty()) {
                // Removing before adding keeps at most one empty adapter, placed after the job
                // rows, even when several first pages in a row come back empty.
                mDelegateAdapter.removeAdapter(mRecruitEmptyAdapter)
                mDelegateAdapter.addAdapter(mRecruitEmptyAdapter)
            } else {
                mDelegateAdapter.removeAdapter(mRecruitEmptyAdapter)
            }
            mDelegateAdapter.notifyDataSetChanged()

            // The banner takes one row when there are ads and none otherwise. That changes the
            // offsets findOffsetPosition subtracts for child clicks.
            mRecruitListBannerAdapter.setItemCount(if (mAdTopDatas.isNotEmpty()) 1 else 0)
            mRecruitListBannerAdapter.notifyDataSetChanged()
        }
        if (rsp.position_data != null) {
            mPositionDatas.addAll(rsp.position_data!!)
        }
        mRecruitListAdapter.notifyDataSetChanged()
        // A non-empty page calls resetNoMoreData, so load-more works again after a refresh that
        // follows an exhausted list.
        if (rsp.position_data == null || rsp.position_data!!.isEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadmoreWithNoMoreData()
        } else {
            findViewById<SmartRefreshLayout>(R.id.srlRefresh).resetNoMoreData()
        }
        // Both finish calls run whichever gesture started the request, so neither spinner is left
        // running.
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).run {
            finishLoadmore()
            finishRefresh()
        }
    }

    override fun onRecruitListFail() {
        super.onRecruitListFail()
        // The same two calls as on success. A failed later page steps mPage back so the next
        // load-more asks for it again; the lists keep their current values.
        if (mPage > 1) {
            mPage--
        }
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).run {
            finishLoadmore()
            finishRefresh()
        }
    }

    /**
     * Goes back to page 1 without the loading dialog and keeps the current search, sort and
     * region.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        mPage = 1
        initRequest(false)
    }

    /**
     * Increments before requesting. onRecruitListFail steps it back if the request fails.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        mPage++
        initRequest(false)
    }

    /**
     * The title bar's right view shares the same data as the menu's share entry, and also does
     * nothing until a page-1 response carries share_data.
     */
    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        if (mRecruitListRsp?.share_data != null) {
            share(mRecruitListRsp?.share_data!!)
        }
    }


    /**
     * This and the following overrides only forward to the RecruitView defaults. This screen
     * reacts to none of these presenter results.
     */
    override fun onEditInfoSuccess(rsp: EditInfoRsp) {
        super.onEditInfoSuccess(rsp)
    }

    override fun onEducationHistoryListSuccess(rsp: EducationHistoryListRsp) {
        super.onEducationHistoryListSuccess(rsp)
    }

    override fun onEducationHistoryListFail() {
        super.onEducationHistoryListFail()
    }

    override fun onManagerRecruitListSuccess(rsp: MyPushRecruitListRsp) {
        super.onManagerRecruitListSuccess(rsp)
    }

    override fun onManagerRecruitListFail() {
        super.onManagerRecruitListFail()
    }

    override fun onCitySuccess(rsp: CityRsp) {
        super.onCitySuccess(rsp)
    }

    override fun onRecruitResumeSearchDataSuccess(rsp: RecruitResumeSearchDataRsp) {
        super.onRecruitResumeSearchDataSuccess(rsp)
    }

    override fun onRecruitDeliverResumeSuccess(response: BaseResponse<*>?, resumeId: String) {
        super.onRecruitDeliverResumeSuccess(response, resumeId)
    }

    override fun onEducationHistoryDeleteSuccess() {
        super.onEducationHistoryDeleteSuccess()
    }

    override fun onExperienceOpenSuccess() {
        super.onExperienceOpenSuccess()
    }

    override fun onTrainHistoryDeleteSuccess() {
        super.onTrainHistoryDeleteSuccess()
    }

    override fun onTrainHistoryEditSuccess() {
        super.onTrainHistoryEditSuccess()
    }

    override fun onTrainHistoryInfoSuccess(rsp: TrainHistoryRsp) {
        super.onTrainHistoryInfoSuccess(rsp)
    }

    override fun onTrainHistoryListFail() {
        super.onTrainHistoryListFail()
    }

    override fun onTrainHistoryListSuccess(rsp: TrainHistoryListRsp) {
        super.onTrainHistoryListSuccess(rsp)
    }

    override fun onWorkDeleteSuccess() {
        super.onWorkDeleteSuccess()
    }

    override fun onWorkEditFail() {
        super.onWorkEditFail()
    }

    override fun onWorkEditSuccess(rsp: WorkEditRsp?) {
        super.onWorkEditSuccess(rsp)
    }

    override fun onWorkHistoryListFail() {
        super.onWorkHistoryListFail()
    }

    override fun onWorkHistoryListSuccess(rsp: WorkHistoryListRsp) {
        super.onWorkHistoryListSuccess(rsp)
    }

    override fun onHotSearchListTagSuccess(rsp: HotSearchListTagRsp) {
        super.onHotSearchListTagSuccess(rsp)
    }

    override fun onAlreadyResumeListFail() {
        super.onAlreadyResumeListFail()
    }

    override fun onAlreadyResumeListUserSuccess(rsp: AlreadyResumeListUserRsp) {
        super.onAlreadyResumeListUserSuccess(rsp)
    }

    override fun onAlreadyResumeListOrgSuccess(rsp: AlreadyResumeListOrgRsp) {
        super.onAlreadyResumeListOrgSuccess(rsp)
    }

    override fun onCollectionListFail() {
        super.onCollectionListFail()
    }

    override fun onCollectionListUserSuccess(rsp: CollectionListUserRsp) {
        super.onCollectionListUserSuccess(rsp)
    }

    override fun onCollectionListOrgSuccess(rsp: CollectionListOrgRsp) {
        super.onCollectionListOrgSuccess(rsp)
    }

    override fun onCancelCollectionSuccess() {
        super.onCancelCollectionSuccess()
    }

    override fun onAddCollectionSuccess() {
        super.onAddCollectionSuccess()

    }

    /**
     * Detail, editing, message and push callbacks are also pass-throughs here. Any handling for
     * them would have to be written in these bodies, next to the super call.
     */
    override fun onRecruitDetailSuccess(rsp: RecruitDetailRsp) {
        super.onRecruitDetailSuccess(rsp)
    }

    override fun onEditRecruitSuccess() {
        super.onEditRecruitSuccess()
    }

    override fun onAddLeavingMessageSuccess() {
        super.onAddLeavingMessageSuccess()
    }

    override fun onTopOrDeleteSuccess() {
        super.onTopOrDeleteSuccess()
    }

    override fun onRecruitPushInfoFail() {
        super.onRecruitPushInfoFail()
    }

    override fun onRecruitPushInfoSuccess(rsp: RecruitPushInfoListRsp) {
        super.onRecruitPushInfoSuccess(rsp)
    }

    override fun onEducationHistoryAddSuccess(rsp: EducationHistoryRsp?) {
        super.onEducationHistoryAddSuccess(rsp)
    }
}
