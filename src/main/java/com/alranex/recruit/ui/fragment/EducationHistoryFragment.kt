/*
 * Shows a paged, pull-to-refresh list of education entries for the user whose id arrives in the
 * "touid" argument. On first visibility it reads that id, registers for events, builds the list
 * and listeners, then asks the presenter for page 1. Results come back through
 * onEducationHistoryListSuccess, which fills a list the adapter shares. mPage is shared state:
 * refresh, retry and refresh events reset it to 1, and load-more raises it before requesting.
 */
package com.alranex.recruit.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alranex.recruit.R
import com.alranex.recruit.adapter.EducationHistoryListAdapter
import com.alranex.recruit.model.EducationExperienceData
import com.alranex.recruit.model.EducationHistoryListRsp
import com.alranex.recruit.model.EducationHistoryRefresh
import com.alranex.recruit.model.WorkHistoryListRsp
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.ui.activity.startEducationHistoryAddActivity
import com.alranex.recruit.ui.activity.startRootListActivity
import com.alranex.recruit.view.RecruitView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_education_history.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EducationHistoryFragment : BaseLazyFragment<RecruitView, RecruitPresenter>(), RecruitView, OnRefreshLoadmoreListener {
    override fun getLayoutResId(): Int = R.layout.fragment_education_history
    override fun createPresenter() {
        presenter = RecruitPresenter()
    }

    /**
     * Page sent with every request; page 1 also decides whether a response replaces or appends the
     * list.
     */
    private var mPage = 1
    private var mToUid = ""

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Read before initView, because the adapter's isMe and the add/privacy controls depend on
        // it; a missing argument gives an empty string.
        mToUid = arguments?.getString("touid") ?: ""
        registerEventBus(this)
        initView()
        initListener()
        // Runs after initView so the lateinit adapter exists before the success callback uses it.
        initRequest(true)
    }

    private fun initListener() {
        srlRefresh.setOnRefreshLoadmoreListener(this)
        btAdd.setOnClickListener {
            // An empty id opens the add screen for a new entry, while item edits pass the entry's
            // id.
            activity?.startEducationHistoryAddActivity("")
        }
    }

    private fun initRequest(isShowLoading: Boolean) {
        val params = LinkedHashMap<String, String>()
        params["uid"] = SPUtils.getUid()
        params["to_uid"] = mToUid
        params["page"] = mPage.toString()
        presenter.educationHistoryList(isShowLoading, params)
    }

    private lateinit var mEducationHistoryListAdapter: EducationHistoryListAdapter
    private var mEducationHistoryListRsp: EducationHistoryListRsp? = null
    /**
     * The adapter holds this same list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private val mEducationExperienceData: MutableList<EducationExperienceData> = ArrayList()
    override fun onEducationHistoryListSuccess(rsp: EducationHistoryListRsp) {
        super.onEducationHistoryListSuccess(rsp)
        // Page 1 replaces the list and keeps the response for the privacy click; later pages only
        // append.
        if (mPage == 1) {
            mEducationHistoryListRsp = rsp
            tvIsPrivate.text = rsp.education_experience_is_open
            mEducationExperienceData.clear()
        }
        rsp.education_experience_data?.run {
            mEducationExperienceData.addAll(this)
        }
        mEducationHistoryListAdapter!!.notifyDataSetChanged()
        srlRefresh.finishLoadmore()
        srlRefresh.finishRefresh()
        // A null or empty page ends paging; for example, if page 3 returns no items, load-more
        // stays off until a non-empty page calls resetNoMoreData.
        if (rsp.education_experience_data?.isEmpty() != false) {
            srlRefresh.finishLoadmoreWithNoMoreData()
        } else {
            srlRefresh.resetNoMoreData()
        }
    }

    /**
     * Only stops the refresh and load-more animations; the list is untouched.
     */
    override fun onWorkHistoryListSuccess(rsp: WorkHistoryListRsp) {
        super.onWorkHistoryListSuccess(rsp)
        srlRefresh.finishLoadmore()
        srlRefresh.finishRefresh()
    }

    private fun initView() {
        mEducationHistoryListAdapter = EducationHistoryListAdapter(EducationHistoryListAdapter.ID, mEducationExperienceData)
        mEducationHistoryListAdapter!!.emptyView = mEmptyView
        rvList.adapter = mEducationHistoryListAdapter
        rvList.layoutManager = LinearLayoutManager(activity)
        mEducationHistoryListAdapter.isMe(mToUid)
        // The add button and privacy row show only when the viewed id is the signed-in user's.
        if (SPUtils.isUid(mToUid)) {
            btAdd.visibility = View.VISIBLE
            llClickView.visibility = View.VISIBLE
        } else {
            btAdd.visibility = View.GONE
            llClickView.visibility = View.GONE
        }
        llClickView.setOnClickListener {
            // Does nothing until page 1 has loaded and its open_data is non-null.
            mEducationHistoryListRsp?.run {
                this.open_data?.run {
                    activity?.startRootListActivity("2",
                            education_experience_is_open.orEmpty(), this)
                }
            }
        }

        mEducationHistoryListAdapter!!.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>?, view1: View, position: Int ->
            if (view1.id == R.id.ivEdit) {
                // position indexes the shared list, which is the adapter's data.
                activity?.startEducationHistoryAddActivity(mEducationExperienceData[position].education_experience_id.orEmpty())
            }
        }
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        mPage = 1
        initRequest(false)
    }

    /**
     * The post-increment still raises mPage before the request, so from page 1 this asks for page
     * 2.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) = mPage++.let {
        initRequest(false)
    }

    override fun onRetry() {
        super.onRetry()
        mPage = 1
        initRequest(true)
    }

    /**
     * Any posted EducationHistoryRefresh reloads page 1 on the main thread with the loading
     * indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shouldRefreshData(bean: EducationHistoryRefresh) = kotlin.run {
        mPage = 1
        initRequest(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onFirstUserVisible.
        unregisterEventBus(this)
    }

    companion object {
        fun newInstance(toUid: String): EducationHistoryFragment {
            val args = Bundle()
            val fragment = EducationHistoryFragment()
            // Same key that onFirstUserVisible reads.
            args.putString("touid", toUid)
            fragment.arguments = args
            return fragment
        }
    }
}
