/*
 * Shows the learning-hour detail records for one year and one type, taken from the extras
 * LearningTimeActivity sends. Rows load through LearnTimeDetailPresenter ten at a time, with
 * refresh and load-more. For every request, requestRecords packs uid, page, page_size, year and
 * type into a map. showLearnTimeDetail appends the results and writes the returned title into a
 * header row above the list. Refresh empties the list itself before asking for page 1, and an
 * error leaves the loaded rows on screen.
 */
package com.lornenex.module.post_train.ui

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.post_train.adapter.LearningTimeDetailAdapter
import com.lornenex.module.post_train.model.CoachDetailRecordDetail
import com.lornenex.module.post_train.model.LearnTimeDetailRsp
import com.lornenex.module.post_train.presenter.LearnTimeDetailPresenter
import com.lornenex.module.post_train.view.LearnTimeDetailView
import com.lornenex.sporteducation.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_learning_time_detail.*

class LearningTimeDetailActivity : RootActivity<LearnTimeDetailView, LearnTimeDetailPresenter>(),
    LearnTimeDetailView, OnRefreshLoadmoreListener {
    private lateinit var adapter: LearningTimeDetailAdapter
    private var page = 1
    private val pageSize = 10
    // The tv_detail_title view inside the adapter's header; found in initView after the header is
    // set, then written on each response.
    private lateinit var titleView : TextView
    private var uid = ""
    private var year = ""
    private var type = ""
    // Shared with the adapter; only responses append to it, and only onRefresh empties it.
    private val records = mutableListOf<CoachDetailRecordDetail>()

    override fun getLayoutResId() = R.layout.activity_learning_time_detail

    override fun createPresenter() {
        presenter = LearnTimeDetailPresenter()
    }

    override fun initViews() {
        initGoBack()
        initData()
        initView()
    }

    private fun initData() {
        // A missing extra is turned into the text "null" by toString on a null value, and that
        // text is sent as the type or year.
        type = intent?.getStringExtra(LearningTimeActivity.typeKey).toString()
        year = intent?.getStringExtra(LearningTimeActivity.yearKey).toString()
        uid = SPUtils.getString2("uid", "")
        requestRecords()
        // The adapter is built over records, so later additions appear after notifyDataSetChanged.
        adapter = LearningTimeDetailAdapter(this, records, R.layout.item_class_hour_record)
    }

    private fun initView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        rv_lea_time_detail.layoutManager = layoutManager
        rv_lea_time_detail.adapter = adapter
        refreshLayout.setOnRefreshLoadmoreListener(this)
        // The header must be set before getHeaderView is called on the next line.
        adapter.setHeaderView(R.layout.item_lea_time_detail_head_title)
        titleView = adapter.getHeaderView().findViewById(R.id.tv_detail_title)
    }

    override fun showLearnTimeDetail(data: LearnTimeDetailRsp) {
        titleView.text = data.title ?: ""
        setTitle(data.title ?: "")
        // This local name shadows the field, so the field is reached as this.records.
        val records = data.coach_detail_record_detail
        if (records != null) {
            this.records.addAll(records)
        }
        // A non-empty page clears the no-more-data mark so load-more stays possible; an empty or
        // null page sets it.
        if (records != null && records.isNotEmpty()) {
            refreshLayout.resetNoMoreData()
        } else {
            refreshLayout.finishLoadmoreWithNoMoreData()
        }
        adapter.notifyDataSetChanged()
        stopRefreshing()
    }

    /**
     * 停止刷新
     */
    private fun stopRefreshing() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmore()
    }

    override fun showMessage(msg: String) {
        // Errors stop refreshing and step the page back after a failed load-more. Rows already
        // loaded stay.
        if (page > 1) page--
        stopRefreshing()
    }

    private fun requestRecords() {
        // The map keys are the request parameter names the presenter receives.
        val maps = hashMapOf<String,String>()
        maps["uid"] = uid
        maps["page"] = page.toString()
        maps["page_size"] = pageSize.toString()
        maps["year"] = year
        maps["type"] = type
        presenter.loadLearnTimeDetailList(maps)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        page++
        requestRecords()
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // Cleared here rather than in the response, so page-1 rows are not appended after old
        // rows; the notify empties the screen at once.
        records.clear()
        adapter.notifyDataSetChanged()
        page = 1
        requestRecords()
    }
}
