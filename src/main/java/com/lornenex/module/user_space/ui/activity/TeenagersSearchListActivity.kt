/*
 * Shows a two-column grid of teenager entries that match a search keyword. Pages are loaded
 * through OrgSpacePresenter, and results arrive in showTeenAgerListB. Search, retry and
 * pull-to-refresh reset page to 1 and set refreshing, so the next response replaces the list;
 * load-more increments page and appends instead. loadList and the response callback both read the
 * shared fields page, keyword and refreshing, so these must be set before each loadList call.
 * Tapping an item passes that entry's action fields to FocusLink.
 */
package com.lornenex.module.user_space.ui.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.common.widget.SearchEditText
import com.lornenex.gdmap.R
import com.lornenex.module.user_space.adapter.TenenagersSearchListAdapter
import com.lornenex.module.user_space.model.TeenAgerLsitBRsp
import com.lornenex.module.user_space.model.TeenagerData
import com.lornenex.module.user_space.presenter.OrgSpacePresenter
import com.lornenex.module.user_space.view.OrgSpaceView
import com.lornenex.sporteducation.focuslink.FocusLink
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class TeenagersSearchListActivity : RootActivity<OrgSpaceView, OrgSpacePresenter>(), OrgSpaceView ,
    OnRefreshLoadmoreListener {

    private lateinit var mTenenagersSearchListAdapter: TenenagersSearchListAdapter
    private val teenagers = mutableListOf<TeenagerData>()

    /**
     * Tells showTeenAgerListB whether to clear the list before appending; only load-more sets it
     * to false.
     */
    private var refreshing = true
    private var page = 1
    /**
     * Stays empty until a search is submitted, so a pull-to-refresh before any search sends an
     * empty search value.
     */
    private var keyword = ""

    override fun initViews() {
        defaultImmersionBar()
        // initView must run first because initListener attaches the click listener to the adapter
        // that initView creates; reversing them would touch an uninitialized lateinit field and
        // throw.
        initView()
        initListener()
    }

    private fun initListener() {
         findViewById<TitleBar>(R.id.titleBar).apply {
            initTitleBarListener(this)
        }
        findViewById<SmartRefreshLayout>(com.lornenex.sporteducation.R.id.srlRefresh).apply {
            this.setOnRefreshLoadmoreListener(this@TeenagersSearchListActivity)
        }
        findViewById<SearchEditText>(com.lornenex.sporteducation.R.id.etSearchText).apply {
            this.setOnSearchTextListener(object : SearchEditText.OnSearchTextListener {
                override fun onTextChange(text: String) {}

                override fun onSearch(content: String) {
                    page = 1
                    keyword = content
                    refreshing = true
                    loadList(true)
                }

            })

        }
        mTenenagersSearchListAdapter.setOnItemClickListener { _, _, position ->
            val data = teenagers[position]
            FocusLink.handleAction(this, data.action, data.action_id, data.action_text)
        }
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rvList).apply {
            mTenenagersSearchListAdapter = TenenagersSearchListAdapter(
                com.lornenex.sporteducation.R.layout.item_mtenenagers_search_list,
                teenagers
            )
            layoutManager = GridLayoutManager(this@TeenagersSearchListActivity, 2)
            adapter = mTenenagersSearchListAdapter
        }
    }

    override fun createPresenter() {
        presenter = OrgSpacePresenter()
    }

    override fun getLayoutResId(): Int {
        return com.lornenex.sporteducation.R.layout.activity_teenagers_search_list
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // For example, after page 2 a load-more requests page 3, and the response is appended
        // rather than replacing the list.
        refreshing = false
        page += 1
        loadList(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        refreshing = true
        page = 1
        loadList(false)
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        finish()
    }

    override fun onRetry() {
        super.onRetry()
        page = 1
        refreshing = true
        loadList(true)
    }

    private fun loadList(loading: Boolean) {
        val map = mutableMapOf<String, String>()
        map["uid"] = SPUtils.getUid()
        map["search"] = keyword
        map["page"] = "$page"
        presenter.loadTeenagerListB(map, loading)
    }

    override fun showLoadingDialog() {
        super.showLoadingDialog()
        // The refresh layout's pull or load-more state is ended as soon as the loading dialog
        // appears.
        ThrowLayoutUtils.loadFinish(findViewById(com.lornenex.sporteducation.R.id.srlRefresh))
    }

    override fun showTeenAgerListB(rsp: TeenAgerLsitBRsp) {
        super.showTeenAgerListB(rsp)

        ThrowLayoutUtils.loadFinish(findViewById(com.lornenex.sporteducation.R.id.srlRefresh))
        // Clearing before addAll makes refresh, retry and a new search replace the old results.
        if (refreshing) {
            teenagers.clear()
        }
        teenagers.addAll(rsp.teenager_data ?: mutableListOf())
        // A null or empty page marks the end of the data, so the layout stops offering load-more;
        // a non-empty page only ends the current load-more.
        if (rsp.teenager_data.isNullOrEmpty()) {
            findViewById<SmartRefreshLayout>(com.lornenex.sporteducation.R.id.srlRefresh).finishLoadmoreWithNoMoreData()
        } else {
            findViewById<SmartRefreshLayout>(com.lornenex.sporteducation.R.id.srlRefresh).finishLoadmore()
        }
        // The empty view is set only when the merged list has nothing, such as a search with no
        // hits on page 1.
        if (teenagers.isEmpty()) {
            mTenenagersSearchListAdapter.setEmptyView(mEmptyView)
        }
        mTenenagersSearchListAdapter.notifyDataSetChanged()
    }

}
