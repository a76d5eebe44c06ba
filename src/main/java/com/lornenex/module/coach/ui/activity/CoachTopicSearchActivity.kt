/*
 * Runs a topic search screen. The typed keyword, the uid and a page number go into a request map
 * for CoachPresenter.searchTopics, and replies arrive in showTopicSearchList. That method fills
 * topicList, which backs the adapter. Submitting a search or pulling to refresh restarts at page 1
 * and replaces the list, while load-more moves to the next page and appends to it. Tapping a row
 * posts that topic on EventBus and closes the screen.
 */
package com.lornenex.module.coach.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.widget.SearchEditText
import com.lornenex.module.coach.adapter.CoachTopicSearchAdapter
import com.lornenex.module.coach.model.TopicDatas
import com.lornenex.module.coach.model.TopicSearchListRsp
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.module.coach.view.CoachView
import com.lornenex.sporteducation.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_coach_topic_search.*
import org.greenrobot.eventbus.EventBus

class CoachTopicSearchActivity : RootActivity<CoachView, CoachPresenter>(), CoachView,
    OnRefreshLoadmoreListener {
    override fun createPresenter() {
        presenter = CoachPresenter()
    }

    /**
     * This is the same list instance handed to the adapter, so rows change only by mutating it and
     * then calling notifyDataSetChanged.
     */
    private val topicList = mutableListOf<TopicDatas>()
    private val requestParams = mutableMapOf<String, String>()
    /**
     * Pages start at 1, and showTopicSearchList checks for 1 to decide between replacing the list
     * and appending to it.
     */
    private var pageIndex = 1
    private var keyword = ""
    private lateinit var mCoachTopicSearchAdapter: CoachTopicSearchAdapter
    override fun getLayoutResId() = R.layout.activity_coach_topic_search

    override fun initViews() {
        initTitleBarListener(findViewById(R.id.titleBar))
        noStatusImmersionBar(false, true)
        initView()
    }

    /**
     * Every key of the reused map is rewritten on each call, so the request carries the uid,
     * keyword and page as they are at call time.
     */
    private fun initData(isLoadmore: Boolean) {
        requestParams["uid"] = SPUtils.getUid()
        requestParams["name"] = keyword
        requestParams["page"] = pageIndex.toString()
        presenter.searchTopics(requestParams, isLoadmore)
    }

    private fun initView() {
        tvSearch.isFocusable = true
        tvSearch.isFocusableInTouchMode = true
        tvSearch.requestFocus()
        srlRefresh.setOnRefreshLoadmoreListener(this)
        tvSearch.setOnSearchTextListener(object : SearchEditText.OnSearchTextListener {
            override fun onSearch(content: String) {
                keyword = content
                pageIndex = 1
                initData(true)
            }

            // The keyword follows the typed text without sending a request, so a later refresh or
            // load-more searches whatever is in the box.
            override fun onTextChange(text: String) {
                keyword = text
            }
        })
        mCoachTopicSearchAdapter = CoachTopicSearchAdapter(R.layout.item_coach_topic_search, topicList)
        rvList.adapter = mCoachTopicSearchAdapter
        rvList.layoutManager = LinearLayoutManager(this@CoachTopicSearchActivity.activity)
        mCoachTopicSearchAdapter.setOnItemClickListener { adapter, view, position ->
            // Hand the picked topic back over the event bus and close the search screen
            CoachTopicActivity.finishActivity()
            EventBus.getDefault().post(topicList[position])
            finish()
            overridePendingTransition(R.anim.activity_anim_in_right, R.anim.activity_anim_out_left)
        }
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        pageIndex = 1
        initData(false)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // The page advances before the request is sent: from page 1 this asks for page 2, and the
        // reply is appended because pageIndex is no longer 1.
        pageIndex++
        initData(false)
    }

    override fun showTopicSearchList(rsp: TopicSearchListRsp) {
        super.showTopicSearchList(rsp)
        if (pageIndex == 1) {
            topicList.clear()
        }
        val rlFresh = findViewById<SmartRefreshLayout>(R.id.srlRefresh)
        rlFresh.finishLoadmore()
        rlFresh.finishRefresh()
        // A null or empty page turns off further load-more; a non-empty page, such as the first
        // page of a new search, turns it back on.
        if (rsp.top_search_data.isNullOrEmpty()) {
            rlFresh.finishLoadmoreWithNoMoreData()
        } else {
            rlFresh.resetNoMoreData()
        }
        rsp.top_search_data?.let {
            topicList.addAll(it)
        }
        mCoachTopicSearchAdapter.keyword = keyword
        mCoachTopicSearchAdapter.notifyDataSetChanged()
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        finish()
        overridePendingTransition(R.anim.activity_anim_in_right, R.anim.activity_anim_out_left)
    }
}
