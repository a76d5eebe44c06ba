/*
 * Lists the user's online examiner training entries page by page under an ARouter route, and opens
 * the check list screen for a tapped entry. initViews builds the adapter, wires the listeners and
 * requests page 1. Pull-to-refresh and retry reset to page 1, and load more advances the page;
 * each one sends uid and page through ExaminerPresenter. The list callbacks replace or append
 * rows, set the title with a fixed fallback, and close the refresh layout.
 */
package com.alranex.examiner.ui.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.alranex.examiner.adapter.ExaminerListAdapter
import com.alranex.examiner.model.ExaminerCheckListRsp
import com.alranex.examiner.model.ExaminerListRsp
import com.alranex.examiner.model.KpyLineBaoming
import com.alranex.examiner.presenter.ExaminerPresenter
import com.alranex.examiner.view.ExaminerView
import com.alranex.recruit.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_examiner_list.*

/**
 * 考评线上培训学习列表
 */

@Route(path = "/csea/kyp_line_train_study_list")
class ExaminerListActivity :
    RootActivity<ExaminerView, ExaminerPresenter>(),
    ExaminerView,
    OnRefreshLoadmoreListener {
    private lateinit var mExaminerListAdapter: ExaminerListAdapter
    private var mPage = 1
    private val map = mutableMapOf<String, String>()
    // Shared with the adapter. Click positions index straight into it.
    private val mKpyLineBaomings = mutableListOf<KpyLineBaoming>()

    override fun createPresenter() {
        presenter = ExaminerPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_examiner_list
    }

    override fun initTitleBarListener(titleBar: TitleBar?) {
        super.initTitleBarListener(titleBar)
        srlRefresh.setOnRefreshLoadmoreListener(this)
        mExaminerListAdapter.setOnItemClickListener { adapter, view, position ->
            startExaminerCheckListActivity(mKpyLineBaomings[position].activity_id.orEmpty())
        }
    }

    override fun initViews() {
        defaultImmersionBar()
        initView()
        initTitleBarListener(titleBar)
        initData(true)
    }

    // The same map is reused, so uid and page are overwritten on every call.
    private fun initData(b: Boolean) {
        map["uid"] = SPUtils.getUid()
        map["page"] = mPage.toString()
        presenter.getExaminerList(b, map)
    }

    private fun initView() {
        mExaminerListAdapter = ExaminerListAdapter(ExaminerListAdapter.ID, mKpyLineBaomings)
        mExaminerListAdapter.emptyView = mEmptyView
        rvList.setAdapter(mExaminerListAdapter)
        rvList.setLayoutManager(LinearLayoutManager(this))
    }

    // The check list callbacks only defer to ExaminerView's defaults, since this screen only ever
    // requests the examiner list.
    override fun onExaminerCheckListFail() {
        super.onExaminerCheckListFail()
    }

    override fun onExaminerCheckListSuccess(rsp: ExaminerCheckListRsp) {
        super.onExaminerCheckListSuccess(rsp)
    }

    override fun onExaminerListFail() {
        super.onExaminerListFail()
        // The fallback title is set on every failure, whatever the page.
        titleBar.setTitle("考评员线上培训")
        srlRefresh.finishLoadmoreWithNoMoreData()
        srlRefresh.finishRefresh()
        srlRefresh.finishLoadmore()
    }

    override fun onExaminerListSuccess(rsp: ExaminerListRsp) {
        super.onExaminerListSuccess(rsp)
        // Example: after a refresh mPage is 1, so the rows are cleared and replaced. A load more
        // sets mPage to 2 and appends the returned rows. An empty page sets the no-more-data flag
        // for the footer.
        if (mPage == 1) {
            titleBar.setTitle(rsp.title ?: "考评员线上培训")
            mKpyLineBaomings.clear()
        }
        rsp.kpy_line_baoming_list?.also {
            mKpyLineBaomings.addAll(it)
        }
        mExaminerListAdapter.notifyDataSetChanged()
        if (rsp.kpy_line_baoming_list.isNullOrEmpty()) {
            srlRefresh.finishLoadmoreWithNoMoreData()
        } else
            srlRefresh.resetNoMoreData()
        srlRefresh.finishRefresh()
        srlRefresh.finishLoadmore()
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        mPage += 1
        initData(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        mPage = 1
        initData(false)
    }

    override fun onRetry() {
        super.onRetry()
        mPage = 1
        initData(true)
    }
}

fun Context.startExaminerListActivity(){
    startActivity(Intent(this,ExaminerListActivity::class.java))
}
