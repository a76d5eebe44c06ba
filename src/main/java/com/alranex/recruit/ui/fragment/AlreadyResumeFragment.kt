/*
 * Shows a paged list of resume deliveries in one of two modes, chosen by a role flag read once: an
 * organisation view of received resumes with position, age and sex filters, or a user view of the
 * positions they applied to. On first visibility it registers for events, builds the adapter for
 * its mode and asks the presenter for page 1. The presenter's callbacks fill a backing list,
 * notify the adapter and stop the refresh layout's spinners. Filter picks, pull-to-refresh,
 * load-more, refresh events and collection toggles all go back through initData, which rewrites
 * the shared request map and reads mPage. The filter option lists are filled only from the
 * search-info response, which is requested in organisation mode.
 */
package com.alranex.recruit.ui.fragment

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.alranex.recruit.R
import com.alranex.recruit.adapter.AlreadyResumeOrgAdapter
import com.alranex.recruit.adapter.AlreadyResumeUserAdapter
import com.alranex.recruit.adapter.SlectSearchListAdapter
import com.alranex.recruit.model.AgeData
import com.alranex.recruit.model.AlreadyResumeFragmentRefresh
import com.alranex.recruit.model.AlreadyResumeListOrgRsp
import com.alranex.recruit.model.AlreadyResumeListUserRsp
import com.alranex.recruit.model.CollectionResumeRefresh
import com.alranex.recruit.model.DeliverPositionData
import com.alranex.recruit.model.DeliverResumeData
import com.alranex.recruit.model.RecruitResumeSearchDataRsp
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.ui.activity.startLeavingMessageActivity
import com.alranex.recruit.ui.activity.startRecruitDetailActivity
import com.alranex.recruit.view.RecruitView
import com.alranex.utils.jump
import com.example.zhouwei.library.CustomPopWindow
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_already_resume.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as its own presenter view, as the refresh and load-more listener, and as the click
 * listener for the three filter headers.
 */
class AlreadyResumeFragment : BaseLazyFragment<RecruitView, RecruitPresenter>(), RecruitView,
    OnRefreshLoadmoreListener, View.OnClickListener {

    private lateinit var mAlreadyResumeUserAdapter: AlreadyResumeUserAdapter

    private var mView: View? = null
    /**
     * Backs the organisation adapter, which gets this same list instance, so callbacks change it
     * in place and never reassign it.
     */
    private var mDeliverResumeData: MutableList<DeliverResumeData> =
        mutableListOf()
    /**
     * Backs the user-mode adapter and is also changed only in place.
     */
    private var mDeliverPositionData: MutableList<DeliverPositionData> =
        mutableListOf()
    private lateinit var mAlreadyResumeOrgAdapter: AlreadyResumeOrgAdapter

    /**
     * Reused for every list request: initData overwrites all five keys each time, and the same map
     * is passed to the search-info request.
     */
    private var mReqMap: MutableMap<String, String> = mutableMapOf()


    /**
     * 筛选部分
     */
    private var mPositionlist: MutableList<AgeData> = mutableListOf()
    private var mAgelist: MutableList<AgeData> = mutableListOf()
    private var mSexList: MutableList<AgeData> = mutableListOf()

    /**
     * Records which filter header opened the popup, so the popup's item handler knows which option
     * list and filter field to update.
     */
    private var mSelectType = ""
    /**
     * Page number starting at 1: load-more raises it, refresh and filter changes reset it, and a
     * failed request steps it back.
     */
    private var mPage = 1

    //是否是企业
    private var isOrg = SPUtils.isRole2()


    /**
     * Selected filter keys. Each stays an empty string until an option is picked and is sent
     * exactly as stored.
     */
    private var mPositionId = ""
    private var mSex = ""
    private var mAge = ""


    /**
     * Copies filters, uid and page into mReqMap, then calls the organisation or user endpoint. For
     * example, after picking an age and loading more twice, the request carries that age key and
     * page "3".
     */
    private fun initData(isShow: Boolean) {
        mReqMap["position_id"] = mPositionId
        mReqMap["age"] = mAge
        mReqMap["sex"] = mSex
        mReqMap["uid"] = SPUtils.getUid()
        mReqMap["page"] = mPage.toString()
        if (isOrg) {
            presenter.getOrgDeliverResume(isShow, mReqMap)
        } else {
            presenter.getUserDeliverResume(isShow, mReqMap)
        }
    }

    private fun initListener() {

    }

    /**
     * Creates only the adapter for the current mode, so the other lateinit adapter is never
     * assigned.
     */
    private fun initView() {
        srlRefrsh.setOnRefreshLoadmoreListener(this)
        if (isOrg) {
            viewHeader.visibility = View.VISIBLE
            mAlreadyResumeOrgAdapter =
                AlreadyResumeOrgAdapter(
                    AlreadyResumeOrgAdapter.ID,
                    mDeliverResumeData
                )
            mAlreadyResumeOrgAdapter.setEmptyView(mEmptyView)
            llPosition.setOnClickListener(this)
            llAge.setOnClickListener(this)
            llSex.setOnClickListener(this)
            rvlist.adapter = mAlreadyResumeOrgAdapter
            // Opens the row through jump with its action fields, passing empty strings where a
            // field is null.
            mAlreadyResumeOrgAdapter.setOnItemClickListener { _, _, position ->
                mDeliverResumeData[position].let {
                    activity?.jump(
                        it.action ?: "",
                        it.action_id ?: "",
                        it.mobile_secret ?: ""
                    )
                }
            }
            // The collection icon sends the row's current is_collection state, and
            // requestCollection picks add or cancel from it.
            mAlreadyResumeOrgAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.ivCollection -> {
                        mDeliverResumeData[position].let {
                            requestCollection(
                                it.collection_source ?: "",
                                it.collection_source_id ?: "",
                                it.is_collection ?: ""
                            )
                        }
                    }
                }
            }
        } else {
            // User mode hides the filter header and gets no filter click listeners.
            viewHeader.visibility = View.GONE
            mAlreadyResumeUserAdapter =
                AlreadyResumeUserAdapter(
                    AlreadyResumeUserAdapter.ID,
                    mDeliverPositionData
                )
            mAlreadyResumeUserAdapter.setEmptyView(mEmptyView)
            rvlist.adapter = mAlreadyResumeUserAdapter
            mAlreadyResumeUserAdapter.setOnItemClickListener { _, _, position ->
                mDeliverPositionData[position].let {
                    activity?.startRecruitDetailActivity(
                        mDeliverPositionData[position].position_id ?: ""
                    )
                }
            }
            mAlreadyResumeUserAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.ivCollection -> {
                        mDeliverPositionData[position].let {
                            requestCollection(
                                it.collection_source ?: "",
                                it.collection_source_id ?: "",
                                it.is_collection ?: ""
                            )
                        }
                    }
                    // If no leaving message exists yet, this opens the leaving-message screen with
                    // the deliver and position ids. Otherwise it opens the position detail.
                    R.id.viewMessageClick -> {
                        mDeliverPositionData[position].let {
                            if (TextUtils.isEmpty(it.leaving_message)) {
                                activity?.startLeavingMessageActivity(
                                    it.deliver_id ?: "",
                                    it.position_id ?: ""
                                )
                            } else {
                                activity?.startRecruitDetailActivity(
                                    it.position_id ?: ""
                                )
                            }
                        }
                    }
                }
            }
        }
        // Applied after either branch, so both modes use a vertical linear list.
        rvlist.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * 收藏
     */
    private fun requestCollection(
        collection_source: String,
        collection_source_id: String,
        is_collection: String
    ) {
        // "Y" means the item is currently collected, so the request cancels it. Any other value,
        // including the empty string substituted for null, adds it.
        val map: MutableMap<String, String> = mutableMapOf()
        map["uid"] = SPUtils.getUid()
        map["collection_source"] = collection_source
        map["collection_source_id"] = collection_source_id
        if (TextUtils.equals("Y", is_collection)) {
            presenter.cancelCollection(true, map)
        } else {
            presenter.addCollection(true, map)
        }
    }


    /**
     * Shows a drop-down under the tapped header listing mlist. Picking a row closes it, stores the
     * row's key id in the filter chosen by mSelectType, shows the row's name in tv and reloads.
     */
    private fun selectView(view: View?, tv: TextView, mlist: MutableList<AgeData>) {

        val contentView: View =
            View.inflate(activity, R.layout.dialog_already_resume_select, null)
        val window = CustomPopWindow.PopupWindowBuilder(activity)
            .setView(contentView)
            .create()
            .showAsDropDown(view, 0, 0)
        val mRv = contentView.findViewById<RecyclerView>(R.id.rvList)
        val adapter =
            SlectSearchListAdapter(SlectSearchListAdapter.ID, mlist)
        mRv.adapter = adapter
        mRv.layoutManager = LinearLayoutManager(activity)

        adapter.setOnItemClickListener { _, _, position ->
            window.dissmiss()

            // The position indexes the list matching mSelectType, which is the list onClick passed
            // as mlist. For example, after tapping llAge, picking row 2 sets mAge to
            // mAgelist[2].key_id.
            when (mSelectType) {
                "llPosition" -> {
                    mPositionId = mPositionlist[position].key_id ?: ""
                    tv.text = mPositionlist[position].key_name ?: ""
                }
                "llAge" -> {
                    mAge = mAgelist[position].key_id ?: ""
                    tv.text = mAgelist[position].key_name ?: ""
                }
                "llSex" -> {
                    mSex = mSexList[position].key_id ?: ""
                    tv.text = mSexList[position].key_name ?: ""
                }
            }
            // Resetting to page 1 makes the success callback clear the old rows, so filtered
            // results replace the list instead of being appended.
            mPage = 1
            initData(true)
        }
    }

    override fun createPresenter() {
        presenter = RecruitPresenter()

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_already_resume
    }

    /**
     * The adapters must exist before initData, because the success callbacks notify them. The
     * search-info request then reuses the map initData has just filled.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        registerEventBus(this)

        initView()

        initData(true)
        if (isOrg) {
            // Only organisation mode needs filter options. This request passes false where the
            // list request passes true.
            presenter.getRecruitResumeSearchInfo(false, mReqMap)
        }
        initListener()
    }

    /**
     * The page is raised before the request. onAlreadyResumeListFail undoes this if the request
     * fails.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        mPage++
        initData(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        mPage = 1
        initData(false)
    }

    override fun onRetry() {
        super.onRetry()
        initData(true)
    }

    override fun onAlreadyResumeListOrgSuccess(rsp: AlreadyResumeListOrgRsp) {
        super.onAlreadyResumeListOrgSuccess(rsp)
        // Page 1 replaces the rows and later pages append. For example, 10 rows plus a page-2
        // response of 5 rows gives 15.
        if (mPage == 1) {
            mDeliverResumeData.clear()
        }
        rsp.deliver_resume_data?.let {
            mDeliverResumeData.addAll(it)
        }
        mAlreadyResumeOrgAdapter.notifyDataSetChanged()

        // A non-empty page re-enables load-more. An empty or missing page marks no more data,
        // which includes an empty first page.
        if (rsp.deliver_resume_data?.isNotEmpty() == true) {
            srlRefrsh.resetNoMoreData()
        } else {
            srlRefrsh.finishLoadmoreWithNoMoreData()
        }
        // Both spinners are stopped whichever gesture started the request.
        srlRefrsh?.let {
            it.finishRefresh()
            it.finishLoadmore()
        }
    }

    override fun onAlreadyResumeListUserSuccess(rsp: AlreadyResumeListUserRsp) {
        super.onAlreadyResumeListUserSuccess(rsp)
        // Same paging rule as the organisation callback, applied to the user-mode list.
        if (mPage == 1) {
            mDeliverPositionData.clear()
        }
        rsp.deliver_position_data?.let {
            mDeliverPositionData.addAll(it)
        }
        mAlreadyResumeUserAdapter.notifyDataSetChanged()

        if (rsp.deliver_position_data?.isNotEmpty() == true) {
            srlRefrsh.resetNoMoreData()
        } else {
            srlRefrsh.finishLoadmoreWithNoMoreData()
        }
        srlRefrsh?.let {
            it.finishRefresh()
            it.finishLoadmore()
        }
    }

    override fun onAlreadyResumeListFail() {
        super.onAlreadyResumeListFail()
        // Stepping back means the next load-more asks for the same page again. For example, if
        // page 3 fails, mPage becomes 2 and the next load-more requests 3 again.
        if (mPage > 1) {
            mPage--
        }
        srlRefrsh?.let {
            it.finishRefresh()
            it.finishLoadmore()
        }

    }


    /**
     * Runs on the main thread when the refresh event is posted and reloads from page 1, like a
     * pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shouldRefreshData(bean: AlreadyResumeFragmentRefresh) {
        onRefresh(srlRefrsh)
    }

    /**
     * Pairs with the registration made in onFirstUserVisible.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    override fun onRecruitResumeSearchDataSuccess(rsp: RecruitResumeSearchDataRsp) {
        super.onRecruitResumeSearchDataSuccess(rsp)
        // Options are appended, never cleared. Position and sex entries are converted to AgeData
        // key and name pairs so that all three lists share the same adapter.
        rsp.age_data?.let {
            it.forEach { data ->
                mAgelist.add(data)
            }
        }
        rsp.position_data?.let {
            it.forEach { data ->
                mPositionlist.add(AgeData(data.position_id ?: "", data.position_name ?: ""))
            }
        }
        rsp.sex_data?.let {
            it.forEach { data ->
                mSexList.add(AgeData(data.key_id ?: "", data.key_name ?: ""))
            }
        }
    }

    /**
     * Sets mSelectType before opening the popup. Each header's first child is cast to TextView to
     * show the picked name.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llPosition -> {
                mSelectType = "llPosition"
                selectView(
                    llPosition,
                    llPosition.getChildAt(0) as TextView,
                    mPositionlist
                )
            }
            R.id.llAge -> {
                mSelectType = "llAge"
                selectView(
                    llAge,
                    llAge.getChildAt(0) as TextView,
                    mAgelist
                )

            }
            R.id.llSex -> {
                mSelectType = "llSex"
                selectView(
                    llSex,
                    llSex.getChildAt(0) as TextView,
                    mSexList
                )
            }
        }
    }

    /**
     * Posts CollectionResumeRefresh for other subscribers, then reloads this list from page 1 so
     * its rows are fetched again after the change.
     */
    override fun onAddCollectionSuccess() {
        super<RecruitView>.onAddCollectionSuccess()
        EventBus.getDefault().post(CollectionResumeRefresh())
        onRefresh(srlRefrsh)
    }

    /**
     * Follows the same steps as a successful add.
     */
    override fun onCancelCollectionSuccess() {
        super<RecruitView>.onCancelCollectionSuccess()
        EventBus.getDefault().post(CollectionResumeRefresh())
        onRefresh(srlRefrsh)
    }
}
