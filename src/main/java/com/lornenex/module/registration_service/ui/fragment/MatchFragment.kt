/*
 * Shows a paged, filterable list of matches, with a banner, a sticky search and filter header and
 * an empty-state row, all stacked in one RecyclerView through vlayout's DelegateAdapter. On first
 * visibility it builds the views and adapters, asks the presenter for provinces and the first page
 * of matches, then wires listeners. Each filter pick, search submit, retry, pull-to-refresh and
 * load-more sets `refreshing` and `page` and then calls loadMatches, which sends the current
 * filter state to the presenter. Results come back through showMatch and showProvinceList, and
 * `refreshing` decides whether showMatch replaces or appends to the list.
 */
package com.lornenex.module.registration_service.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.common.SelectListDataEntity
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.common.widget.SelectListWindow
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseListEmptyAdapter
import com.lornenex.module.registration_service.adapter.MatchBannerAdapter
import com.lornenex.module.registration_service.adapter.MatchListAdapter
import com.lornenex.module.registration_service.adapter.MatchSearchAdapter
import com.lornenex.module.registration_service.model.Ad
import com.lornenex.module.registration_service.model.MatchListData
import com.lornenex.module.registration_service.model.MatchRsp
import com.lornenex.module.registration_service.model.ProvinceRsp
import com.lornenex.module.registration_service.model.SearchWhereEntity
import com.lornenex.module.registration_service.presenter.RegistrationServicePresenter
import com.lornenex.module.registration_service.ui.startMatchDetail
import com.lornenex.module.registration_service.view.RegistrationServiceView
import com.lornenex.sporteducation.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.umeng.analytics.MobclickAgent

class MatchFragment : BaseLazyFragment<RegistrationServiceView, RegistrationServicePresenter>(), OnRefreshLoadmoreListener, RegistrationServiceView {
    private lateinit var layoutManager: VirtualLayoutManager
    private lateinit var delegateAdapter: DelegateAdapter
    private lateinit var bannerAdapter: MatchBannerAdapter
    private lateinit var searchAdapter: MatchSearchAdapter
    private lateinit var listAdapter: MatchListAdapter
    private lateinit var emptyAdapter: HigherEducationCourseListEmptyAdapter

    /**
     * When true, the next showMatch clears matchList before adding the response; when false
     * (load-more), the new page is appended.
     */
    private var refreshing = false
    private var projectWindow: SelectListWindow? = null
    private var areaWindow: SelectListWindow? = null
    private val matchList = ArrayList<MatchListData>()
    private val searchWhereList = ArrayList<SearchWhereEntity>()
    private val adList = ArrayList<Ad>()
    /**
     * One-based page index; every new query resets it to 1 and load-more increments it.
     */
    private var page = 1
    /**
     * Empty string means no province filter; it is still sent as an empty "province_id" value.
     */
    private var provinceId = ""
    private var itemId = ""
    /**
     * Default header label; selecting an option equal to it in the project window clears itemId.
     */
    private var projectName = "运动项目"
    private var areaName = "地区筛选"
    /**
     * Updated on every keystroke but only sent with the next loadMatches call.
     */
    private var activityName = ""

    private val projectList = ArrayList<SelectListDataEntity>()
    private val areaList = ArrayList<SelectListDataEntity>()

    companion object {
        // Arguments bundle is attached empty; the fragment reads nothing from it.
        fun newInstance(): MatchFragment {
            val fragment = MatchFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Order matters: initView creates delegateAdapter, which initAdapters uses, and initListener
     * touches searchAdapter and listAdapter, so calling it earlier would hit uninitialised
     * lateinit fields.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        initAdapters()
        loadProvinces(false)
        loadMatches(true)

        initListener()
        MobclickAgent.onEvent(activity, "Coach_signup_list")
    }

    private fun initView() {
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.srlMatchRefresh)
        refreshLayout.setOnRefreshLoadmoreListener(this)

        layoutManager = VirtualLayoutManager(activity)
        delegateAdapter = DelegateAdapter(layoutManager, false)

        val rvList = requireView().findViewById<RecyclerView>(R.id.rvMatchList)
        val viewPool = RecyclerView.RecycledViewPool()
        // Shared pool caps recycled views per view type: types 0 to 3 keep one spare view each and
        // type 4 keeps ten.
        viewPool.setMaxRecycledViews(0, 1)
        viewPool.setMaxRecycledViews(1, 1)
        viewPool.setMaxRecycledViews(2, 1)
        viewPool.setMaxRecycledViews(3, 1)
        viewPool.setMaxRecycledViews(4, 10)
        rvList.layoutManager = layoutManager
        rvList.setRecycledViewPool(viewPool)
        rvList.adapter = delegateAdapter
    }

    private fun initAdapters() {
        // 轮播图
        val bannerLayoutHelper = LinearLayoutHelper()
        bannerLayoutHelper.setMarginLeft(DisplayUtil.dip2px(activity, 15))
        bannerLayoutHelper.setMarginRight(DisplayUtil.dip2px(activity, 15))
        // Adapters are added in display order: banner, then sticky search header, then the match
        // list.
        bannerAdapter = MatchBannerAdapter(activity, bannerLayoutHelper, R.layout.banner_match_layout, adList)
        delegateAdapter.addAdapter(bannerAdapter)

        // 搜索
        val searchLayoutHelper = StickyLayoutHelper()
        // Pins the search header to the top edge once the list scrolls past it.
        searchLayoutHelper.setStickyStart(true)
        searchAdapter = MatchSearchAdapter(activity, searchLayoutHelper, R.layout.search_list_match, searchWhereList)
        delegateAdapter.addAdapter(searchAdapter)

        // 列表
        val listLayoutHelper = LinearLayoutHelper()
        listLayoutHelper.setMarginLeft(DisplayUtil.dip2px(activity, 15))
        listLayoutHelper.setMarginRight(DisplayUtil.dip2px(activity, 15))
        listAdapter = MatchListAdapter(activity, listLayoutHelper, R.layout.item_match_list_layout, matchList)
        delegateAdapter.addAdapter(listAdapter)

        // 空数据
        val list = ArrayList<String>()
        list.add("kongbai")
        val layoutHelper = LinearLayoutHelper()
        emptyAdapter = HigherEducationCourseListEmptyAdapter(activity, layoutHelper, R.layout.item_layout_empty, list)
        emptyAdapter.setRetryListener(object : HigherEducationCourseListEmptyAdapter.OnRetryListener {
            override fun onRetry() {
                // Retry starts a fresh query from page 1, replacing the current list.
                refreshing = true
                page = 1
                loadMatches(true)
            }
        })
    }

    private fun initListener() {
        searchAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.btArea -> {
                    // The popup is created once and reused; its data, title and callback are
                    // reapplied on every click.
                    if (areaWindow == null) {
                        areaWindow = SelectListWindow(activity, 3, 0)
                    }
                    areaWindow?.setSelectedData(areaList)
                    areaWindow?.showPopupWindow(view)
                    areaWindow?.setTitle("地区筛选")
                    areaWindow?.setCallBack(object : SelectListWindow.CallBack {
                        @SuppressLint("SetTextI18n")
                        override fun onSelected(text: String, id: Int) {
                            areaName = text
                            // Writes into the single header entry that showMatch builds, so the
                            // button label reflects the choice.
                            searchWhereList[0].courseType = text
                            searchAdapter.notifyDataSetChanged()
                            areaWindow?.setValue(text)
                            // Choosing the placeholder label clears the filter; otherwise `id`
                            // indexes areaList, for example id 2 sends areaList[2].value, or an
                            // empty string if that value is null.
                            provinceId = if (TextUtils.equals(text, "地区筛选"))
                                ""
                            else
                                areaList[id].value ?: ""
                            refreshing = true
                            page = 1
                            loadMatches(true)
                        }
                    })
                }
                R.id.btProject -> {
                    if (projectWindow == null) {
                        projectWindow = SelectListWindow(activity, 3, 0)
                    }
                    projectWindow?.setSelectedData(projectList)
                    projectWindow?.showPopupWindow(view)
                    projectWindow?.setTitle("运动项目")
                    projectWindow?.setCallBack(object : SelectListWindow.CallBack {
                        @SuppressLint("SetTextI18n")
                        override fun onSelected(text: String, id: Int) {
                            projectName = text
                            searchWhereList[0].courseJigouName = text
                            searchAdapter.notifyDataSetChanged()
                            projectWindow?.setValue(text)
                            // The project filter is sent as the display text itself, because
                            // showMatch builds projectList entries with an empty value field.
                            itemId = if (TextUtils.equals(text, "运动项目")) {
                                ""
                            } else {
                                text
                            }
                            refreshing = true
                            page = 1
                            loadMatches(true)
                        }
                    })
                }
            }
        }

        searchAdapter.setOnSearchTextListener(object : MatchSearchAdapter.OnSearchTextListener {
            override fun onSearch(content: String) {
                activityName = content
                refreshing = true
                page = 1
                loadMatches(true)
            }

            // Typing only stores the text; no request is made until onSearch.
            override fun onTextChange(text: String) {
                activityName = text
            }
        })

        listAdapter.setOnItemClickListener { adapter, view, position ->
            val item = matchList[position]
            item?.let {
                // Opens the detail screen for the tapped match, passing an empty id when
                // activity_id is null.
                activity?.startMatchDetail(it.activity_id ?: "")
            }
        }
    }

    private fun loadMatches(isLoadding: Boolean) {
        // Builds the request from current fields, so filters, search text and page set earlier all
        // apply together.
        val map = LinkedHashMap<String, String>()
        map["uid"] = SPUtils.getUid()
        map["province_id"] = provinceId
        map["item"] = itemId
        map["activity_name"] = activityName
        map["page"] = page.toString()
        presenter.getMatches(map, isLoadding)
    }
    private fun loadProvinces(isLoadding: Boolean) {
        val map = LinkedHashMap<String, String>()
        presenter.getProvinces(map, isLoadding)
    }

    /**
     * Appending mode: page goes from, say, 1 to 2 before the request, and the result is added
     * after existing items.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        refreshing = false
        page++
        loadMatches(false)
    }

    /**
     * Pull-to-refresh restarts at page 1 and replaces the list while keeping the current filters
     * and search text.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        refreshing = true
        page = 1
        loadMatches(false)
    }

    override fun hideLoading() {
        super.hideLoading()
        // Ends the refresh or load-more animation on the refresh layout.
        ThrowLayoutUtils.loadFinish(requireView().findViewById(R.id.srlMatchRefresh))
    }

    override fun showMatch(rsp: MatchRsp) {
        super.showMatch(rsp)
        // Project options, ads and the header entry are rebuilt from each response; only matchList
        // keeps earlier pages when not refreshing.
        projectList.clear()
        adList.clear()
        searchWhereList.clear()
        if (refreshing) {
            matchList.clear()
        }
        rsp.list_data?.let {
            matchList.addAll(it)
        }
        // Project options carry only a display name with an empty value, matching how the project
        // callback uses the text as the filter.
        rsp.yd_item_type?.forEach {
            val entity = SelectListDataEntity(false, it.project_name ?: "", "")
            projectList.add(entity)
        }

        rsp.ad?.let {
            adList.addAll(it)
        }

        // An empty or missing page marks no more data and blocks further load-more; a non-empty
        // page resets that state, so a later refresh re-enables loading.
        if (rsp.list_data?.isNotEmpty() == true) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlMatchRefresh).resetNoMoreData()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlMatchRefresh).finishLoadmoreWithNoMoreData()
        }

        // The banner shows as one item (the carousel) whenever ads exist, otherwise it is hidden.
        bannerAdapter.itemCount = if (rsp.ad.isNullOrEmpty()) 0 else 1
        bannerAdapter.notifyDataSetChanged()

        // Rebuilds the header entry from the current labels so the chosen filter names survive the
        // clear above.
        searchWhereList.add(SearchWhereEntity(areaName, projectName))
        searchAdapter.itemCount = if (searchWhereList.size > 0) 1 else 0
        searchAdapter.notifyDataSetChanged()

        listAdapter.notifyDataSetChanged()

        ThrowLayoutUtils.loadFinish(requireView().findViewById(R.id.srlMatchRefresh))

        if (matchList.isNotEmpty()) {
            // Removing first ensures the empty adapter is never added twice; when re-added it goes
            // after the list adapter.
            delegateAdapter.removeAdapter(emptyAdapter)
        } else {
            delegateAdapter.removeAdapter(emptyAdapter)
            delegateAdapter.addAdapter(emptyAdapter)
        }
        delegateAdapter.notifyDataSetChanged()
    }

    override fun showProvinceList(rsp: ProvinceRsp) {
        super.showProvinceList(rsp)
        // areaList is rebuilt in response order, so positions line up with the `id` the area popup
        // reports.
        areaList.clear()
        rsp.province_data?.forEach {
            val entity = SelectListDataEntity(false, it?.name ?: "", it?.id ?: "")
            areaList.add(entity)
        }
    }

    override fun getLayoutResId() = R.layout.fragment_match

    override fun createPresenter() {
        presenter = RegistrationServicePresenter()
    }
}
