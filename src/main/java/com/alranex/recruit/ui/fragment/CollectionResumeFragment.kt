/*
 * Shows the signed-in user's collected items as a paged, pull-to-refresh list whose content
 * depends on a role flag read once at construction. In org mode it lists collected resumes under a
 * header with position, age and sex filters fed by a search-data request; otherwise it lists
 * collected positions without filters. Every load goes through initData, which writes the filters
 * and mPage into the shared request map and calls the presenter; the success callbacks clear or
 * append the shared row list and notify the adapter. Adding or cancelling a collection, or
 * receiving a CollectionResumeRefresh event, reloads page 1, and the toggle results also post
 * AlreadyResumeFragmentRefresh.
 */
package com.alranex.recruit.ui.fragment

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.alranex.recruit.R
import com.alranex.recruit.adapter.CollectionResumeOrgAdapter
import com.alranex.recruit.adapter.CollectionResumeUserAdapter
import com.alranex.recruit.adapter.SlectSearchListAdapter
import com.alranex.recruit.model.AgeData
import com.alranex.recruit.model.AlreadyResumeFragmentRefresh
import com.alranex.recruit.model.AlreadyResumeListOrgRsp
import com.alranex.recruit.model.AlreadyResumeListUserRsp
import com.alranex.recruit.model.CityRsp
import com.alranex.recruit.model.CollectionListOrgRsp
import com.alranex.recruit.model.CollectionListUserRsp
import com.alranex.recruit.model.CollectionPositionData
import com.alranex.recruit.model.CollectionResumeData
import com.alranex.recruit.model.CollectionResumeRefresh
import com.alranex.recruit.model.EditInfoRsp
import com.alranex.recruit.model.EducationHistoryListRsp
import com.alranex.recruit.model.EducationHistoryRsp
import com.alranex.recruit.model.HotSearchListTagRsp
import com.alranex.recruit.model.MyPushRecruitListRsp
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
import com.alranex.recruit.ui.activity.startRecruitDetailActivity
import com.alranex.recruit.view.RecruitView
import com.alranex.utils.jump
import com.example.zhouwei.library.CustomPopWindow
import com.http.BaseResponse
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 已收藏简历
 */
class CollectionResumeFragment : BaseLazyFragment<RecruitView, RecruitPresenter>(), RecruitView,
    OnRefreshLoadmoreListener, View.OnClickListener {
    /**
     * Created in initView, and only the one matching isOrg; the list callbacks use them, so
     * initView must run before any list response arrives.
     */
    private lateinit var mCollectionResumeOrgAdapter: CollectionResumeOrgAdapter
    private lateinit var mCollectionResumeUserAdapter: CollectionResumeUserAdapter
    private var mView: View? = null
    /**
     * Rows for user mode (collected positions); passed to the user adapter and changed in place by
     * the list callbacks before notifyDataSetChanged.
     */
    private val mCollectionPositionData: MutableList<CollectionPositionData> = ArrayList()
    /**
     * Rows for org mode (collected resumes), handled the same way with the org adapter.
     */
    private val mCollectionResumeData: MutableList<CollectionResumeData> = ArrayList()

    /**
     * Sent as the page parameter; starts at 1, is reset to 1 by refresh and filter picks, and is
     * incremented by load-more.
     */
    private var mPage: Int = 1
    /**
     * Records which filter popup is open; onClick sets it before selectView so the popup's click
     * handler knows which field to write.
     */
    private var mSelectType = ""
    private var mPositionId = ""
    private var mSex = ""
    private var mAge = ""
    /**
     * Read once when the fragment is constructed; for this instance's lifetime it decides the
     * adapter, header visibility and which presenter calls are made.
     */
    private var isOrg: Boolean = SPUtils.isRole2()
    /**
     * Shared request map; initData overwrites its five keys on each call, so the current filters
     * and page go out together.
     */
    private var mReqMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Filter options filled by onRecruitResumeSearchDataSuccess; each entry's key_id is sent and
     * its key_name is shown.
     */
    private var mPositionlist: MutableList<AgeData> = ArrayList()
    private var mAgelist: MutableList<AgeData> = ArrayList()
    private var mSexList: MutableList<AgeData> = ArrayList()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_collection_resume
    }

    /**
     * Registration comes before loading so refresh events posted afterwards are received, and
     * initView must precede initData because the success callbacks use the adapters it creates.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        registerEventBus(this)
        initView()
        initData(true)
        if (isOrg) {
            // Filter options are fetched only in org mode, where the filter header is visible;
            // mReqMap already holds the keys set by initData.
            presenter.getRecruitResumeSearchInfo(false, mReqMap)
        }
    }

    /**
     * Results arrive in onCollectionListOrgSuccess or onCollectionListUserSuccess. showWaitDialog
     * is true for the first load, retries and filter picks, and false for pull-to-refresh and
     * load-more.
     */
    private fun initData(showWaitDialog: Boolean) {
        mReqMap["position_id"] = mPositionId
        mReqMap["age"] = mAge
        mReqMap["sex"] = mSex
        mReqMap["uid"] = SPUtils.getUid()
        mReqMap["page"] = mPage.toString()
        if (isOrg) {
            presenter.getOrgCollection(showWaitDialog, mReqMap)
        } else {
            presenter.getUserCollection(showWaitDialog, mReqMap)
        }
    }

    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefrsh).setOnRefreshLoadmoreListener(this)
        val rv = requireView().findViewById<RecyclerView>(R.id.rvlist)
        if (isOrg) {
            requireView().findViewById<View>(R.id.viewHeader).visibility = View.VISIBLE
            mCollectionResumeOrgAdapter =
                CollectionResumeOrgAdapter(CollectionResumeOrgAdapter.ID, mCollectionResumeData)
            mCollectionResumeOrgAdapter.setEmptyView(mEmptyView);
            requireView().findViewById<LinearLayout>(R.id.llPosition).setOnClickListener(this)
            requireView().findViewById<LinearLayout>(R.id.llAge).setOnClickListener(this)
            requireView().findViewById<LinearLayout>(R.id.llSex).setOnClickListener(this)
            rv.adapter = mCollectionResumeOrgAdapter
            // Only taps on the collect icon are handled; the row's source, source id and current
            // state go to requestCollection, with empty strings for nulls.
            mCollectionResumeOrgAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.ivCollection -> {
                        requestCollection(
                            mCollectionResumeData[position]?.collection_source ?: "",
                            mCollectionResumeData[position]?.collection_source_id ?: "",
                            mCollectionResumeData[position]?.is_collection ?: ""
                        )
                    }
                }
            }
            // Hands the row's action, action_id and mobile_secret to jump on the host activity,
            // with empty strings for nulls; nothing happens when activity is null.
            mCollectionResumeOrgAdapter.setOnItemClickListener { adapter, view, position ->
                    activity?.jump(
                        mCollectionResumeData[position]?.action ?: "",
                        mCollectionResumeData[position]?.action_id ?: "",
                        mCollectionResumeData[position]?.mobile_secret ?: ""
                    )
            }
        } else {
            // User mode hides the filter header and lists collected positions.
            requireView().findViewById<View>(R.id.viewHeader).visibility = View.GONE
            mCollectionResumeUserAdapter = CollectionResumeUserAdapter(
                CollectionResumeUserAdapter.ID,
                mCollectionPositionData
            )
            mCollectionResumeUserAdapter.setEmptyView(mEmptyView);
            rv.adapter = mCollectionResumeUserAdapter
            // Opens the tapped position's detail screen by its position_id.
            mCollectionResumeUserAdapter.setOnItemClickListener { adapter, view, position ->
                activity?.startRecruitDetailActivity(
                    mCollectionPositionData[position].position_id ?: ""
                )
            }
            mCollectionResumeUserAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.ivCollection -> {
                        requestCollection(
                            mCollectionPositionData[position].collection_source ?: "",
                            mCollectionPositionData[position].collection_source_id ?: "",
                            mCollectionPositionData[position].is_collection ?: ""
                        )
                    }
                }
            }
        }
        rv.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Toggles one collection: the same uid/source/source-id map goes to cancelCollection when
     * is_collection is Y and to addCollection otherwise, e.g. Y cancels while N or empty adds.
     * Both successes end in a reload of page 1.
     */
    private fun requestCollection(
        collection_source: String,
        collection_source_id: String,
        is_collection: String
    ) {
        var req = mutableMapOf<String, String>()
        req["uid"] = SPUtils.getUid()
        req["collection_source"] = collection_source
        req["collection_source_id"] = collection_source_id
        if (TextUtils.equals("Y", is_collection)) {
            //取消收藏
            presenter.cancelCollection(true, req)
        } else {
            presenter.addCollection(true, req)
        }
    }

    /**
     * Each filter tap records its type and opens a dropdown under that row; the row's first child
     * must be the TextView that shows the chosen label, or the cast fails.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llPosition -> {
                mSelectType = "llPosition"
                selectView(
                    requireView().findViewById<LinearLayout>(R.id.llPosition),
                    requireView().findViewById<LinearLayout>(R.id.llPosition)
                        .getChildAt(0) as TextView,
                    mPositionlist
                );
            }
            R.id.llAge -> {
                mSelectType = "llAge"
                selectView(
                    requireView().findViewById<LinearLayout>(R.id.llAge),
                    requireView().findViewById<LinearLayout>(R.id.llAge)
                        .getChildAt(0) as TextView,
                    mAgelist
                );
            }
            R.id.llSex -> {
                mSelectType = "llSex"
                selectView(
                    requireView().findViewById<LinearLayout>(R.id.llSex),
                    requireView().findViewById<LinearLayout>(R.id.llSex)
                        .getChildAt(0) as TextView,
                    mSexList
                );
            }
        }
    }

    /**
     * Shows the given options in a popup anchored below llSex, which is whichever filter row was
     * tapped. Picking an item dismisses the popup, stores the option's key_id in the matching
     * filter field, shows its key_name in childAt and reloads from page 1. For example, choosing
     * the third age entry sets mAge to mAgelist[2].key_id.
     */
    private fun selectView(
        llSex: LinearLayout,
        childAt: TextView,
        list: List<AgeData>
    ) {
        val view: View =
            View.inflate(activity, R.layout.dialog_already_resume_select, null)
        val popWindow: CustomPopWindow =
            CustomPopWindow.PopupWindowBuilder(activity)//显示的布局，还可以通过设置一个View
                .setView(view)
                .create()
                .showAsDropDown(
                    llSex,
                    0,
                    0
                );
        val rv = view.findViewById<RecyclerView>(R.id.rvList)
        val adapter = SlectSearchListAdapter(
            SlectSearchListAdapter.ID,
            list
        )
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(activity)
        adapter.setOnItemClickListener { adapter, view, position ->
            popWindow.dissmiss()
            // The tapped index is applied to the list that matches mSelectType; onClick passes
            // that same list to the adapter, so the indices line up.
            when (mSelectType) {
                "llPosition" -> {
                    mPositionId = mPositionlist[position].key_id ?: ""
                    childAt.text = mPositionlist[position].key_name ?: ""
                }
                "llAge" -> {
                    mAge = mAgelist[position].key_id ?: ""
                    childAt.text = mAgelist[position].key_name ?: ""
                }
                "llSex" -> {
                    mSex = mSexList[position].key_id ?: ""
                    childAt.text = mSexList[position].key_name ?: ""
                }
                else -> {

                }
            }
            // The filters change the result set, so paging restarts at 1 and the callback drops
            // the old rows.
            mPage = 1
            initData(true)
        }
    }

    /**
     * Reloads the current mPage with the wait dialog.
     */
    override fun onRetry() {
        super.onRetry()
        initData(true)
    }


    /**
     * Asks for the next page, e.g. mPage 2 becomes 3; the callback appends because mPage is no
     * longer 1, and onCollectionListFail steps the page back if the request fails.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        mPage++
        initData(false)
    }

    /**
     * Restarting at page 1 makes the callback clear the list; the refreshlayout argument is
     * unused, so callers may pass null.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        mPage = 1
        initData(false)
    }

    override fun createPresenter() {
        presenter = RecruitPresenter()
    }

    /**
     * Page 1 replaces the rows and later pages append to them.
     */
    override fun onCollectionListOrgSuccess(rsp: CollectionListOrgRsp) {
        super.onCollectionListOrgSuccess(rsp)
        if (mPage == 1) {
            mCollectionResumeData.clear()
        }
        rsp.collection_resume_data?.let { mCollectionResumeData.addAll(it) }
        mCollectionResumeOrgAdapter.notifyDataSetChanged()
        // Checks only this response: a null or empty page turns off further load-more, and any
        // non-empty page turns it back on.
        if (rsp.collection_resume_data == null || rsp.collection_resume_data!!.isEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlRefrsh)
                .finishLoadmoreWithNoMoreData()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlRefrsh)
                .resetNoMoreData()
        }
        // Both spinners are stopped, whichever one started the request.
        if (requireView().findViewById<SmartRefreshLayout>(R.id.srlRefrsh) != null) {
            val refreshLayout =
                requireView().findViewById<SmartRefreshLayout>(R.id.srlRefrsh)
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadmore()
        }
    }

    /**
     * Same flow as the org callback, applied to collected positions and the user adapter.
     */
    override fun onCollectionListUserSuccess(rsp: CollectionListUserRsp) {
        super.onCollectionListUserSuccess(rsp)
        if (mPage == 1) {
            mCollectionPositionData.clear()
        }
        rsp.collection_position_data?.let { mCollectionPositionData.addAll(it) }
        mCollectionResumeUserAdapter.notifyDataSetChanged()
        if (rsp.collection_position_data == null || rsp.collection_position_data!!.isEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlRefrsh)
                .finishLoadmoreWithNoMoreData()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlRefrsh)
                .resetNoMoreData()
        }
        if (requireView().findViewById<SmartRefreshLayout>(R.id.srlRefrsh) != null) {
            val refreshLayout =
                requireView().findViewById<SmartRefreshLayout>(R.id.srlRefrsh)
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadmore()
        }
    }

    /**
     * This override and the later ones that only call super add nothing here; the fragment acts on
     * the collection-list, collection-toggle and search-data callbacks.
     */
    override fun onTrainHistoryListSuccess(rsp: TrainHistoryListRsp) {
        super.onTrainHistoryListSuccess(rsp)
    }

    override fun onTrainHistoryListFail() {
        super.onTrainHistoryListFail()
    }

    override fun onEducationHistoryListSuccess(rsp: EducationHistoryListRsp) {
        super.onEducationHistoryListSuccess(rsp)
    }

    override fun onEducationHistoryListFail() {
        super.onEducationHistoryListFail()
    }

    override fun onWorkEditSuccess(rsp: WorkEditRsp?) {
        super.onWorkEditSuccess(rsp)
    }

    override fun onWorkEditFail() {
        super.onWorkEditFail()
    }

    override fun onWorkDeleteSuccess() {
        super.onWorkDeleteSuccess()
    }

    override fun onTrainHistoryEditSuccess() {
        super.onTrainHistoryEditSuccess()
    }

    override fun onTrainHistoryDeleteSuccess() {
        super.onTrainHistoryDeleteSuccess()
    }

    override fun onTrainHistoryInfoSuccess(rsp: TrainHistoryRsp) {
        super.onTrainHistoryInfoSuccess(rsp)
    }

    override fun onExperienceOpenSuccess() {
        super.onExperienceOpenSuccess()
    }

    override fun onEducationHistoryDeleteSuccess() {
        super.onEducationHistoryDeleteSuccess()
    }

    override fun onEducationHistoryAddSuccess(rsp: EducationHistoryRsp?) {
        super.onEducationHistoryAddSuccess(rsp)
    }

    override fun onHotSearchListTagSuccess(rsp: HotSearchListTagRsp) {
        super.onHotSearchListTagSuccess(rsp)
    }

    override fun onRecruitListSuccess(rsp: RecruitListRsp) {
        super.onRecruitListSuccess(rsp)
    }

    override fun onRecruitListFail() {
        super.onRecruitListFail()
    }

    override fun onTopOrDeleteSuccess() {
        super.onTopOrDeleteSuccess()
    }

    override fun onWorkHistoryListSuccess(rsp: WorkHistoryListRsp) {
        super.onWorkHistoryListSuccess(rsp)
    }

    override fun onWorkHistoryListFail() {
        super.onWorkHistoryListFail()
    }

    /**
     * Posts AlreadyResumeFragmentRefresh for other subscribers, then reloads page 1 so the list
     * shows the new collection state.
     */
    override fun onAddCollectionSuccess() {
        super.onAddCollectionSuccess()
        EventBus.getDefault().post(AlreadyResumeFragmentRefresh())
        onRefresh(view?.findViewById<SmartRefreshLayout>(R.id.srlRefrsh))
    }

    override fun onCitySuccess(rsp: CityRsp) {
        super.onCitySuccess(rsp)
    }

    override fun onProvenceSuccess(rsp: ProvenceRsp) {
        super.onProvenceSuccess(rsp)
    }

    /**
     * Cancelling triggers the same broadcast and page-1 reload as adding.
     */
    override fun onCancelCollectionSuccess() {
        super.onCancelCollectionSuccess()
        EventBus.getDefault().post(AlreadyResumeFragmentRefresh())
        onRefresh(view?.findViewById<SmartRefreshLayout>(R.id.srlRefrsh))
    }

    override fun onAddLeavingMessageSuccess() {
        super.onAddLeavingMessageSuccess()
    }

    override fun onRecruitPushInfoSuccess(rsp: RecruitPushInfoListRsp) {
        super.onRecruitPushInfoSuccess(rsp)
    }

    override fun onRecruitPushInfoFail() {
        super.onRecruitPushInfoFail()
    }

    override fun onRecruitDeliverResumeSuccess(response: BaseResponse<*>?, message: String) {
        super.onRecruitDeliverResumeSuccess(response, message)
    }

    override fun onManagerRecruitListSuccess(rsp: MyPushRecruitListRsp) {
        super.onManagerRecruitListSuccess(rsp)
    }

    override fun onEditRecruitSuccess() {
        super.onEditRecruitSuccess()
    }

    override fun onRecruitDetailSuccess(rsp: RecruitDetailRsp) {
        super.onRecruitDetailSuccess(rsp)
    }

    override fun onEditInfoSuccess(rsp: EditInfoRsp) {
        super.onEditInfoSuccess(rsp)
    }

    /**
     * Delivered on the main thread and reloads page 1; events are received only after
     * onFirstUserVisible has registered the fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shouldRefreshData(bean: CollectionResumeRefresh) {
        onRefresh(view?.findViewById<SmartRefreshLayout>(R.id.srlRefrsh))
    }

    override fun onCollectionListFail() {
        super.onCollectionListFail()
        // A failed later page is requested again on the next load-more.
        if (mPage > 1) mPage--
        val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.srlRefrsh)
        // Stops both spinners; view is read with ?., so a failure that arrives after the view is
        // gone does nothing more.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadmore()
        }
    }

    override fun onAlreadyResumeListUserSuccess(rsp: AlreadyResumeListUserRsp) {
        super.onAlreadyResumeListUserSuccess(rsp)
    }

    override fun onAlreadyResumeListOrgSuccess(rsp: AlreadyResumeListOrgRsp) {
        super.onAlreadyResumeListOrgSuccess(rsp)
    }

    override fun onAlreadyResumeListFail() {
        super.onAlreadyResumeListFail()
    }

    override fun onManagerRecruitListFail() {
        super.onManagerRecruitListFail()
    }

    /**
     * Fills the three filter lists, appending on each call rather than replacing. Age entries are
     * stored as given, positions become AgeData(position_id, position_name) and sex entries become
     * AgeData(key_id, key_name), with empty strings for nulls.
     */
    override fun onRecruitResumeSearchDataSuccess(rsp: RecruitResumeSearchDataRsp) {
        super.onRecruitResumeSearchDataSuccess(rsp)
        rsp.age_data?.map {
            mAgelist.add(it)
        }
        rsp.position_data?.map {
            mPositionlist.add(AgeData(it.position_id ?: "", it.position_name ?: ""))
        }
        rsp.sex_data?.map {
            mSexList.add(AgeData(it.key_id ?: "", it.key_name ?: ""))
        }
    }

    /**
     * Matches the registration done in onFirstUserVisible.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }
}
