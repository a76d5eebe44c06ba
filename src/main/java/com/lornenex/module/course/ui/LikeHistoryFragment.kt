/*
 * Shows the user's liked items as a paged, pull-to-refresh list and lets each row be unliked or
 * opened. Views and the first request are set up only the first time the fragment becomes visible,
 * and later visits reload page 1. Each request sends the stored uid, collection_source 2 and the
 * current page to the presenter. Results come back through showLikeHistory, which replaces or
 * appends rows depending on page. Unliking remembers the tapped item, and refreshLikeHistory later
 * drops that item and updates the empty view.
 */
package com.lornenex.module.course.ui

import androidx.recyclerview.widget.GridLayoutManager

import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.course.adapter.CoursLikeHistoryListAdapter
import com.lornenex.module.course.model.CourseLikeHistoryRsp
import com.lornenex.module.course.model.LikeData
import com.lornenex.module.course.presenter.CourseLikePresenter
import com.lornenex.module.course.view.CourseLikeHisView
import com.lornenex.sporteducation.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_like_history.*

class LikeHistoryFragment : BaseLazyFragment<CourseLikeHisView, CourseLikePresenter>(),
    CourseLikeHisView, OnRefreshLoadmoreListener {

    override fun createPresenter() {
        presenter = CourseLikePresenter()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_like_history

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        // The list is cleared when page 1 results arrive, so they replace the list instead of
        // being appended to stale rows.
        initRequest(false)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // page is advanced before the request so it asks for the next page, and it stays advanced
        // even if that page comes back empty.
        page++
        initRequest(false)
    }

    private fun initView() {
        srl_like_refresh.setOnRefreshLoadmoreListener(this)
        adapter = CoursLikeHistoryListAdapter(R.layout.item_like_history, likeItems)
        rv_like_historys.adapter = adapter
        rv_like_historys.layoutManager = GridLayoutManager(activity, 1)
        adapter?.setOnItemChildClickListener { _, view, positions ->
            if (likeItems.size <= 0) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.cancel_view -> {
                    // Remembered so refreshLikeHistory removes this row.
                    selectedPosition = positions
                    selectedItem = likeItems[positions]
                    val map = mutableMapOf<String, String>()
                    map["uid"] = SPUtils.getString2("uid", "")
                    map["collection_source"] = likeItems[positions].collection_source
                    map["collection_source_id"] = likeItems[positions].collection_source_id
                    presenter.submitLike(map)
                }
                R.id.tl_item_click -> {
                    activity?.startCourseCommoditiesActivity(likeItems[positions].collection_source_id)
                }
            }
        }
        adapter?.setOnItemClickListener { _, _, position ->
            activity?.startCourseCommoditiesActivity(likeItems[position].collection_source_id)
        }
        // Retrying shows the progress indicator, unlike pull-to-refresh and load-more, which pass
        // false.
        throw_layout.setRetryListener {
            initRequest(true)
        }
    }

    private var selectedPosition = 0
    // Set when a cancel tap sends the unlike request, and cleared once refreshLikeHistory has
    // removed that item.
    private var selectedItem: LikeData? = null
    private var adapter: CoursLikeHistoryListAdapter? = null
    private val likeItems = mutableListOf<LikeData>()

    override fun showLikeHisLoading() {
        srl_like_refresh.finishLoadmoreWithNoMoreData()
        updateThrowLayout()
    }

    override fun refreshLikeHistory() {
        // Removes the remembered item itself, so a reload in between does not shift the target.
        selectedItem?.let { likeItems.remove(it) }
        selectedItem = null
        adapter?.notifyDataSetChanged()
        ThrowLayoutUtils.showLayout(throw_layout, srl_like_refresh, likeItems.size)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // initView runs here rather than at creation, so adapter stays null until the fragment is
        // first visible.
        initView()
        initRequest(true)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Later visits reuse onRefresh, so they restart at page 1 without a progress indicator.
        onRefresh(srl_like_refresh)
    }

    private var page = 1

    private fun initRequest(showProgress: Boolean) {
        val map = mutableMapOf<String, String>()
        map["uid"] = SPUtils.getString2("uid", "")
        map["collection_source"] = "2"
        map["page"] = page.toString()
        presenter.loadLikeHistory(map, showProgress)
    }

    // Ends both the refresh and load-more animations, then passes the current row count to
    // ThrowLayoutUtils.
    private fun updateThrowLayout() {
        srl_like_refresh.finishRefresh()
        srl_like_refresh.finishLoadmore()
        ThrowLayoutUtils.showLayout(throw_layout, srl_like_refresh, likeItems.size)
    }

    override fun showLikeHistory(rsp: CourseLikeHistoryRsp) {
        // A null list_data leaves the current rows untouched, even on page 1.
        rsp.list_data?.let {
            if (page == 1) {
                likeItems.clear()
            }
            likeItems.addAll(it)
            adapter?.notifyDataSetChanged()
        }
        // An empty or missing page marks the list as having no more data. For example, when page 3
        // returns nothing, load-more stops until a later non-empty page calls resetNoMoreData.
        if (rsp.list_data.isNullOrEmpty()) {
            srl_like_refresh.finishLoadmoreWithNoMoreData()
        } else {
            srl_like_refresh.resetNoMoreData()
        }
        updateThrowLayout()
    }
}
