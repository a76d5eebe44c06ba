/*
 * Shows a paged list of training-experience entries for the user whose id comes in the "touid"
 * argument, with setup and the first load happening in onFirstUserVisible. Requests carrying uid,
 * to_uid and page go through RecruitPresenter.trainHistoryList, and results come back through the
 * RecruitView callbacks onTrainHistoryListSuccess and onTrainHistoryListFail. Those callbacks
 * merge each page into one list that the adapter shares. The page counter mPage is shared state:
 * refresh, retry and the TrainHistoryRefresh event reset it to 1, load-more raises it, and a
 * failed load rolls it back.
 */
package com.alranex.recruit.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.alranex.recruit.R
import com.alranex.recruit.adapter.TrainHistoryListAdapter
import com.alranex.recruit.model.TrainExperienceData
import com.alranex.recruit.model.TrainHistoryListRsp
import com.alranex.recruit.model.TrainHistoryRefresh
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.ui.activity.startRootListActivity
import com.alranex.recruit.ui.activity.startTrainHistoryAddActivity
import com.alranex.recruit.view.RecruitView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_train_history.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TrainHistoryFragment : BaseLazyFragment<RecruitView, RecruitPresenter>(), RecruitView,
    OnRefreshLoadmoreListener {

    private lateinit var mTrainHistoryListAdapter: TrainHistoryListAdapter
    /**
     * Set only from a first-page response; the llClickView handler reads its open_data and
     * train_experience_is_open.
     */
    private var mTrainHistoryListRsp: TrainHistoryListRsp? = null
    /**
     * The adapter is built on this same list, so clearing or appending here followed by
     * notifyDataSetChanged is what updates the screen.
     */
    private val mTrainExperienceData: MutableList<TrainExperienceData> = ArrayList()
    /**
     * One-based page number sent as the "page" parameter.
     */
    private var mPage = 1
    private var mToUid: String = ""

    companion object {
        fun newInstance(toUid: String): TrainHistoryFragment {
            val fragment = TrainHistoryFragment()
            val bundle = Bundle()
            bundle.putString("touid", toUid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_train_history
    }

    override fun createPresenter() {
        presenter = RecruitPresenter()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // A missing argument becomes an empty string, which is then sent as to_uid.
        mToUid = arguments?.getString("touid") ?: ""
        registerEventBus(this)
        initListener()
        initView()
        // The first load passes true, while pull-to-refresh and load-more pass false.
        initRequest(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }
    //刷新界面操作
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shouldRefreshData(bean: TrainHistoryRefresh) {
        // Going back to page 1 makes the success callback replace the list instead of appending to
        // it.
        mPage = 1
        initRequest(true)
    }

    private fun initView() {
        srlRefresh.setOnRefreshLoadmoreListener(this)

        mTrainHistoryListAdapter =
            TrainHistoryListAdapter(TrainHistoryListAdapter.ID, mTrainExperienceData)
        mTrainHistoryListAdapter.setEmptyView(mEmptyView)
        rvList.adapter = mTrainHistoryListAdapter
        rvList.layoutManager = LinearLayoutManager(activity)
        mTrainHistoryListAdapter.isMe(mToUid)

        // The add button and llClickView appear only when SPUtils.isUid(mToUid) is true.
        if (SPUtils.isUid(mToUid)) {
            btAdd.visibility = View.VISIBLE
            llClickView.visibility = View.VISIBLE
        } else {
            btAdd.visibility = View.GONE
            llClickView.visibility = View.GONE
        }

        llClickView.setOnClickListener {
            mTrainHistoryListRsp?.let {
                val data = it.open_data
                if (data != null) {
                    // Opens only after a first-page response with non-null open_data has arrived;
                    // before that, taps do nothing.
                    activity?.startRootListActivity(
                        "3",
                        it.train_experience_is_open ?: "",
                        data
                    )
                }
            }

        }

        mTrainHistoryListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {

                // Position indexes mTrainExperienceData directly because the adapter shows that
                // same list; editing passes the entry id, while btAdd passes an empty id.
                R.id.ivEdit -> activity?.startTrainHistoryAddActivity(
                    mTrainExperienceData[position].train_experience_id ?: ""
                )
            }
        }
    }

    private fun initListener() {
        btAdd.setOnClickListener {
            activity?.startTrainHistoryAddActivity("")
        }
    }

    private fun initRequest(isVisible: Boolean) {
        val jsonParams = mutableMapOf<String, String>()
        jsonParams["uid"] = SPUtils.getUid()
        jsonParams["to_uid"] = mToUid
        jsonParams["page"] = mPage.toString()
        presenter.trainHistoryList(isVisible, jsonParams)
    }

    override fun onTrainHistoryListSuccess(rsp: TrainHistoryListRsp) {
        super.onTrainHistoryListSuccess(rsp)
        // For example, a page-1 response sets the header text and replaces the list, and a page-2
        // response only appends its entries.
        if (mPage == 1) {
            mTrainHistoryListRsp = rsp
            tvIsPrivate.setText(rsp.train_experience_is_open)
            mTrainExperienceData.clear()
        }
        rsp.train_experience_data?.let {
            mTrainExperienceData.addAll(it)
        }
        mTrainHistoryListAdapter.notifyDataSetChanged()

        srlRefresh.finishLoadmore()
        srlRefresh.finishRefresh()

        // A null or empty page marks the end of the list and stops further load-more; a non-empty
        // page resets that flag so a later refresh can page again.
        if (rsp.train_experience_data.isNullOrEmpty()) {
            srlRefresh.finishLoadmoreWithNoMoreData()
        } else {
            srlRefresh.resetNoMoreData()
        }
    }

    override fun onTrainHistoryListFail() {
        super.onTrainHistoryListFail()
        // Undoes the increment from onLoadmore, so if page 3 fails, mPage returns to 2 and the
        // next load-more asks for page 3 again; it never drops below 1.
        if (mPage > 1) mPage--
        srlRefresh.finishLoadmore()
        srlRefresh.finishRefresh()
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        mPage++
        initRequest(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        mPage = 1
        // Pull-to-refresh restarts from page 1, so the success handler replaces the whole list.
        initRequest(false)
    }

    override fun onRetry() {
        super.onRetry()
        mPage = 1
        initRequest(true)
    }
}
