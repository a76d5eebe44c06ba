/*
 * Runs a coach search screen. Typed text and a page counter live in fields and are packed with the
 * uid into one shared request map for the presenter. Results come back through
 * showCoachDataSearch, which fills coachList for a three-column grid. Refresh restarts at page 1,
 * and load-more moves to the next page. With a "source" extra, the search box and scan icon are
 * hidden and page 1 loads at once.
 */
package com.lornenex.module.coach.ui.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.gone
import com.lornenex.common.widget.SearchEditText
import com.lornenex.module.coach.adapter.CoachSerachListAdapter
import com.lornenex.module.coach.model.CoachDataSearchRsp
import com.lornenex.module.coach.model.TagData
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.module.coach.view.CoachView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_coach_search.*

class CoachSearchActivity : RootActivity<CoachView, CoachPresenter>(), CoachView,
    OnRefreshLoadmoreListener {
    // Created in initView, so a search response must not arrive before initViews has run.
    private lateinit var searchAdapter: CoachSerachListAdapter
    private var searchContent = ""
    // The adapter holds this same list, so it is changed in place and then followed by
    // notifyDataSetChanged.
    private val coachList: MutableList<TagData> = mutableListOf()
    // Reused across requests, so "source" set in initViews stays in every later request, while
    // uid, search_content and page are overwritten on each call.
    private val requestParams: MutableMap<String, String> = mutableMapOf()
    // When a response arrives with this value at 1, it replaces the list instead of being
    // appended.
    private var pageNum = 1
    override fun createPresenter() {
        presenter = CoachPresenter()
    }

    override fun getLayoutResId() = R.layout.activity_coach_search

    override fun initViews() {
        initTitleBarListener(titleBar)
        noStatusImmersionBar(false, true)
        initView()
        // Only the presence of the extra is checked; its value is never read.
        if (intent.hasExtra("source")) {
            requestParams["source"] = "1"
            titleBar.setTitle("专业教练")
            tvSearch.gone()
            imgTosan.gone()
            initData(true)
        }

    }

    // Reads searchContent and pageNum at call time, so callers set them first; isLoadMore is only
    // passed on to the presenter.
    private fun initData(isLoadMore: Boolean) {
        val uid = SPUtils.getUid()
        requestParams["uid"] = uid
        requestParams["search_content"] = searchContent
        requestParams["page"] = pageNum.toString()
        presenter.searchCoachData(requestParams, isLoadMore)
    }

    private fun initView() {
        imgTosan.setOnClickListener {
            startScanActivity()
        }
        tvSearch.apply {
            setFocusable(true)
            setFocusableInTouchMode(true)
            this.requestFocus()
            hint = "搜索教练员"
        }
        srlRefresh.setOnRefreshLoadmoreListener(this)
        tvSearch.setOnSearchTextListener(object : SearchEditText.OnSearchTextListener {
            override fun onSearch(content: String) {
                // Reset so the response clears earlier results before adding the new ones.
                pageNum = 1
                searchContent = content
                initData(true)
            }

            override fun onTextChange(text: String) {
                // Keeps searchContent current so refresh and load-more use the typed text without
                // pressing search. Paging restarts so the next load-more fetches page 1 of the new text.
                searchContent = text
                pageNum = 0
            }
        })

        searchAdapter = CoachSerachListAdapter(R.layout.item_coach_hots, coachList)
        rvList.adapter = searchAdapter
        rvList.layoutManager = GridLayoutManager(activity, 3)
        searchAdapter.setOnItemClickListener { _, _, position ->
            val data = coachList[position]
            FocusLink.handleAction(activity, data.action, data.action_id, data.action_text)
        }
    }


    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // For example, after page 2 the next request asks for page 3; after a text change (0) it
        // asks for page 1.
        pageNum++
        initData(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        pageNum = 1
        initData(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showCoachDataSearch(rsp: CoachDataSearchRsp) {
        super.showCoachDataSearch(rsp)
        searchAdapter.setKeyword(searchContent)
        // The clear happens only when the response arrives, so old rows stay visible until then.
        if (pageNum == 1) {
            coachList.clear()
        }
        srlRefresh.apply {
            finishLoadmore();finishRefresh()
            // A null or empty page ends load-more; a non-empty page turns it back on.
            if (!rsp.coach_data.isNullOrEmpty()) {
                resetNoMoreData()
            }else{
                finishLoadmoreWithNoMoreData()
            }
        }
        rsp.coach_data?.let { coachList.addAll(it) }
        searchAdapter.notifyDataSetChanged()
    }

    // Only stops the spinners, and neither the list nor pageNum changes.
    override fun showCoachDataSearchEmpty() {
        super.showCoachDataSearchEmpty()
        srlRefresh.finishLoadmore()
        srlRefresh.finishRefresh()
    }

    // The right title-bar view closes the screen with the same slide animation used at launch.
    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        finish()
        overridePendingTransition(R.anim.activity_anim_in_right, R.anim.activity_anim_out_left)
    }
}
