/*
 * Runs a paged search screen: submitting the search box resets to page 1 and asks CoachPresenter
 * for results, and showCoachDataSearch writes each answer into tagDataList, which the grid adapter
 * shows. Pull-to-refresh resets to page 1 and load-more advances the page, and both reuse the same
 * initData request path. The typed keyword is stored on every text change, so refresh and
 * load-more send the current text even if it was never submitted. Tapping a cell passes that
 * item's action fields to FocusLink.handleAction.
 */
package com.lornenex.module.new_jineng

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.widget.SearchEditText
import com.lornenex.module.coach.adapter.CoachSerachListAdapter
import com.lornenex.module.coach.model.CoachDataSearchRsp
import com.lornenex.module.coach.model.TagData
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.module.coach.ui.activity.startScanActivity
import com.lornenex.module.coach.view.CoachView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_coach_search.*

/**
 * 搜索
 */
class NewShaoNianFindActivity : RootActivity<CoachView, CoachPresenter>(), CoachView,
    OnRefreshLoadmoreListener {
    // This is the same list instance handed to the adapter, so every change here must be followed
    // by notifyDataSetChanged.
    private val tagDataList = mutableListOf<TagData>()
    // One map is reused for every request, and initData overwrites all three keys each time.
    private val requestParams: MutableMap<String, String> = mutableMapOf()
    // Pages start at 1, and page 1 is the value that makes a response replace the list instead of
    // appending to it.
    private var page = 1
    private var searchKeyword = ""
    private lateinit var coachSearchListAdapter: CoachSerachListAdapter

    override fun getLayoutResId(): Int {
        return R.layout.activity_coach_search
    }

    override fun initViews() {
        initTitleBarListener(titleBar)
        noStatusImmersionBar(false, true)
        initView()
    }

    override fun createPresenter() {
        presenter = CoachPresenter()
    }

    // Only an explicit search passes true for showProgress; refresh and load-more rely on the
    // refresh layout's own indicator.
    private fun initData(showProgress: Boolean) {
        requestParams["uid"] = SPUtils.getUid()
        requestParams["search"] = searchKeyword
        requestParams["page"] = page.toString()
        presenter.searchCoachDataAlt(requestParams, showProgress)
    }

    private fun initView() {
        imgTosan.setOnClickListener { view: View? -> startScanActivity() }
        tvSearch.isFocusable = true
        tvSearch.isFocusableInTouchMode = true
        tvSearch.requestFocus()
        tvSearch.hint = "请输入姓名"
        srlRefresh.setOnRefreshLoadmoreListener(this)
        tvSearch.setOnSearchTextListener(object : SearchEditText.OnSearchTextListener {
            override fun onSearch(content: String) {
                // Resetting to page 1 makes showCoachDataSearch clear the earlier results.
                page = 1
                searchKeyword = content
                initData(true)
            }

            override fun onTextChange(text: String) {
                searchKeyword = text
            }
        })
        coachSearchListAdapter = CoachSerachListAdapter(
            R.layout.item_coach_hots,
            tagDataList
        ).apply {
            type = 1
        }
        rvList.adapter = coachSearchListAdapter
        rvList.layoutManager = GridLayoutManager(activity, 3)
        // The position indexes tagDataList directly, which works because the adapter was built
        // over this same list.
        coachSearchListAdapter.setOnItemClickListener { _, _, position ->
            val data = tagDataList[position]
            FocusLink.handleAction(
                activity,
                data.action,
                data.action_id,
                data.action_text
            )
        }
    }

    override fun showCoachDataSearch(rsp: CoachDataSearchRsp) {
        super.showCoachDataSearch(rsp)
        coachSearchListAdapter.keyword = searchKeyword
        // For example, page 1 replaces the list, while a page 2 response is appended after the
        // page 1 items.
        if (page == 1) {
            tagDataList.clear()
        }
        srlRefresh.finishLoadmore()
        srlRefresh.finishRefresh()
        // A non-empty page turns load-more back on. An empty or null page marks no more data, so
        // an empty page 3 stops further load-more.
        if (!rsp.teenager_data.isNullOrEmpty()) {
            srlRefresh.resetNoMoreData()
        } else {
            srlRefresh.finishLoadmoreWithNoMoreData()
        }
        tagDataList.addAll(rsp.teenager_data ?: emptyList())
        coachSearchListAdapter.notifyDataSetChanged()
    }

    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        // The page is advanced before the request, so initData sends the next page number.
        page++
        initData(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        page = 1
        initData(false)
    }

    // The right title-bar button closes the screen with a slide-out animation.
    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        finish()
        this.overridePendingTransition(
            R.anim.activity_anim_in_right,
            R.anim.activity_anim_out_left
        )
    }

    // An empty result only stops both spinners and leaves the current list and page unchanged.
    override fun showCoachDataSearchEmpty() {
        super.showCoachDataSearchEmpty()
        srlRefresh.finishLoadmore()
        srlRefresh.finishRefresh()
    }
}
