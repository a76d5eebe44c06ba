/*
 * Lists the user's course purchase records in a pull-to-refresh, load-more list. The first time
 * the page becomes visible, it wires up the list and its listeners and then asks the presenter for
 * page 1. Each later visibility goes through onRefresh, which clears the list and reloads page 1.
 * Load more raises the page counter, and showPurHistory appends whatever arrives, so historyList
 * grows across pages until the next refresh. The loading callbacks finish through
 * updateThrowLayout, which stops both the refresh and load-more animations.
 */
package com.lornenex.module.course.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.course.adapter.CoursPurHistoryListAdapter
import com.lornenex.module.course.model.CoursePurHistoryRsp
import com.lornenex.module.course.model.DataHistory
import com.lornenex.module.course.presenter.CoursePurHisPresenter
import com.lornenex.module.course.view.PurHisView
import com.lornenex.sporteducation.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_pur_history.*

/**
 * 课程购买记录页面
 */
class PurHistoryFragment : BaseLazyFragment<PurHisView, CoursePurHisPresenter>(), PurHisView, OnRefreshLoadmoreListener {
    override fun onUserVisible() {
        super.onUserVisible()
        onRefresh(srl_refresh)
    }

    // adapter
    private var adapter: CoursPurHistoryListAdapter? = null

    // 购买记录列表
    private val historyList = arrayListOf<DataHistory>()

    // 页面
    private var page = 1
    override fun getLayoutResId(): Int = R.layout.fragment_pur_history

    override fun createPresenter() {
        presenter = CoursePurHisPresenter()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        requestHistory(true)
    }

    /**
     * 请求购买记录
     */
    private fun requestHistory(isPro:Boolean) {
        val params = LinkedHashMap<String, String>()
        params["uid"] = SPUtils.getString2("uid", "")
        // page is read when the call is made, so onLoadmore increments it first and then requests
        // the next page.
        params["page"] = "$page"

        presenter.loadPurchaseHistory(params,isPro)
    }

    private fun initView() {
        srl_refresh.setOnRefreshLoadmoreListener(this)
        adapter = CoursPurHistoryListAdapter(R.layout.item_pur_history, historyList)
        rv_pur_historys.adapter = adapter
        rv_pur_historys.layoutManager = GridLayoutManager(activity, 1)
        adapter?.setOnItemChildClickListener { adapter1, view, position ->
            if (historyList.size <= 0) return@setOnItemChildClickListener
            when (view.id) {
                R.id.tv_course_pur_to_comment -> {
                    val item = historyList[position]
                    activity?.let {
                        it.startCourseCommentActivity(
                            item.baoming_id,
                            item.order_name,
                            item.pic
                        )
                    }
                }
            }
        }
        throw_layout.setRetryListener {
            requestHistory(true)
        }
        adapter?.setOnItemClickListener { _, _, position ->
            activity?.let {
                it.startSignUpDetail(historyList[position].baoming_id)
            }
        }
    }

    override fun showPurHisLoading() {
        srl_refresh.finishLoadmoreWithNoMoreData()
        updateThrowLayout()
    }

    override fun hidePurHisLoading() {
        updateThrowLayout()
    }

    override fun showPurHistory(rsp: CoursePurHistoryRsp) {
        val list = rsp.list_data
        if (list != null) {
            // Results are appended rather than replaced because onRefresh already cleared the list
            // for page 1. For example, page 2 items land after the page 1 items.
            historyList.addAll(list)
            adapter?.notifyDataSetChanged()
        }
        // A null or empty page switches load more off. A non-empty page switches it back on after
        // an earlier no-more-data state.
        if (list != null && list.isNotEmpty()) {
            srl_refresh.resetNoMoreData()
        }else{
            srl_refresh.finishLoadmoreWithNoMoreData()
        }

        updateThrowLayout()
    }

    /**
     * 刷新历史记录
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // Clearing and notifying before the request keeps the adapter in step with the emptied
        // list while the new page 1 loads.
        historyList.clear()
        adapter?.notifyDataSetChanged()
        page = 1
        requestHistory(false)
    }

    /**
     * 加载更多
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        page++
        requestHistory(false)
    }

    private fun updateThrowLayout() {
        // Both are finished because this runs after either a pull refresh or a load more, and
        // callers do not say which one.
        srl_refresh.finishLoadmore()
        srl_refresh.finishRefresh()
        ThrowLayoutUtils.showLayout(
            throw_layout,
            srl_refresh,
            historyList.size
        )
    }

}
