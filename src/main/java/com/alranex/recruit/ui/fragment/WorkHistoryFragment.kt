/*
 * Shows a paged, pull-to-refresh list of work-experience entries for the user id passed in the
 * arguments, and sets itself up lazily the first time the fragment becomes visible. On that first
 * visibility it reads the id, registers for events, wires listeners and views, then asks the
 * presenter for page 1. Results come back through the RecruitView callbacks, which either replace
 * (page 1) or append to mWorkHistorys, the list the adapter renders. mPage is the shared page
 * cursor: refresh, retry and the refresh event reset it to 1, load-more increments it, and a
 * failure rolls back that increment.
 */
package com.alranex.recruit.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.baselib.utils.SPUtils
import com.alranex.recruit.R
import com.alranex.recruit.adapter.WorkHistoryListAdapter
import com.alranex.recruit.model.WorkExperienceData
import com.alranex.recruit.model.WorkHistoryListRsp
import com.alranex.recruit.model.WorkHistoryRefresh
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.ui.activity.startRootListActivity
import com.alranex.recruit.ui.activity.startWorkHistoryAddActivity
import com.alranex.recruit.view.RecruitView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_work_history.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WorkHistoryFragment(): BaseLazyFragment<RecruitView, RecruitPresenter>(), RecruitView, OnRefreshLoadmoreListener {
    companion object {
        /**
         * The id is stored under "touid" and read back in onFirstUserVisible, where a missing
         * value becomes "".
         */
        fun newInstance(toUid: String): WorkHistoryFragment {
            val fragment = WorkHistoryFragment()
            val args = Bundle()
            args.putString("touid", toUid)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mWorkHistoryListAdapter: WorkHistoryListAdapter
    private var mWorkHistoryListRsp: WorkHistoryListRsp? = null
    private val mWorkHistorys = mutableListOf<WorkExperienceData>()
    /**
     * This is the 1-based page to request next; onWorkHistoryListSuccess checks mPage == 1 to
     * decide between replacing and appending.
     */
    private var mPage = 1
    private var mToUid = ""

    override fun createPresenter() {
        presenter = RecruitPresenter()
    }

    override fun onRetry() {
        super.onRetry()
        mPage = 1
        initRequest(true)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_work_history
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerEventBus call in onFirstUserVisible.
        unregisterEventBus()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

        // mToUid must be set before initView and initRequest run, because both use it.
        mToUid = arguments?.getString("touid") ?: ""

        registerEventBus()
        initListener()
        initView()
        initRequest(true)
    }
    private fun initListener() {

        btAdd.setOnClickListener{
            activity?.startWorkHistoryAddActivity("")
        }
    }

    private fun initView(){
        srlRefresh.setOnRefreshLoadmoreListener(this)
        mWorkHistoryListAdapter = WorkHistoryListAdapter(WorkHistoryListAdapter.ID, mWorkHistorys)
        mWorkHistoryListAdapter.emptyView = mEmptyView
        rvList.adapter = mWorkHistoryListAdapter
        rvList.layoutManager = LinearLayoutManager(activity)
        mWorkHistoryListAdapter.isMe(mToUid)
        // The add button and llClickView appear only when SPUtils.isUid(mToUid) is true.
        if (SPUtils.isUid(mToUid)) {
            btAdd.visibility = View.VISIBLE
            llClickView.visibility = View.VISIBLE
        } else {
            btAdd.visibility = View.GONE
            llClickView.visibility =  View.GONE
        }

        llClickView.setOnClickListener {
            // A click does nothing until a page-1 response has stored mWorkHistoryListRsp with a
            // non-null open_data.
            mWorkHistoryListRsp?.open_data?.let {
                activity?.startRootListActivity(
                    "1",
                    mWorkHistoryListRsp?.work_experience_is_open ?: "",
                    it
                )
            }
        }

        mWorkHistoryListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.ivEdit -> {
                    // position indexes mWorkHistorys directly because the adapter was built on
                    // that same list; a missing id is sent as "", the same value the add button
                    // passes.
                    activity?.startWorkHistoryAddActivity(
                        mWorkHistorys[position].work_experience_id?: ""
                    )
                }
            }
        }
    }

    /**
     * isRequest is passed straight to the presenter; the first load, retry and the refresh event
     * pass true, while swipe refresh and load-more pass false.
     */
    private fun initRequest(isRequest : Boolean){
        val params: MutableMap<String, String> = mutableMapOf()
        params["uid"] = SPUtils.getUid()
        params["to_uid"] = mToUid
        params["page"] = mPage.toString()
        presenter.getWorkHistoryList(isRequest, params)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // The page is incremented before the request, and onWorkHistoryListFail undoes it: from
        // page 2, a failed load-more goes to 3 and back to 2.
        mPage++
        initRequest(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        mPage = 1
        initRequest(false)
    }

    override fun onWorkHistoryListSuccess(rsp: WorkHistoryListRsp) {
        super.onWorkHistoryListSuccess(rsp)
        // Only page 1 stores the response and updates tvIsPrivate, so later pages leave open_data
        // and the privacy text unchanged.
        if (mPage == 1) {
            mWorkHistoryListRsp = rsp
            tvIsPrivate.text = rsp.work_experience_is_open
            mWorkHistorys.clear()
        }
        rsp.work_experience_data?.let { mWorkHistorys.addAll(it) }
        mWorkHistoryListAdapter.notifyDataSetChanged()
        srlRefresh.finishRefresh()
        srlRefresh.finishLoadmore()

        // An empty or null page is treated as the end. For example, if page 3 returns no entries,
        // load-more stops until a later response with entries calls resetNoMoreData.
        if (rsp.work_experience_data.isNullOrEmpty()) {
            srlRefresh.finishLoadmoreWithNoMoreData()
        } else {
            srlRefresh.resetNoMoreData()
        }
    }

    override fun onWorkHistoryListFail() {
        super.onWorkHistoryListFail()
        // The rollback happens only above page 1, so the cursor never drops below 1.
        if (mPage > 1) mPage--
        srlRefresh.finishRefresh()
        srlRefresh.finishLoadmore()
    }

    /**
     * Any posted WorkHistoryRefresh reloads from page 1 on the main thread, discarding the pages
     * loaded so far when the response arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shouldRefreshData(bean: WorkHistoryRefresh) {
        mPage = 1
        initRequest(true)
    }

}
