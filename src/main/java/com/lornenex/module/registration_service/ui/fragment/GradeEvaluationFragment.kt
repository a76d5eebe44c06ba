/*
 * Shows a paged, filterable list of grade evaluation entries in one RecyclerView built from
 * vlayout sub-adapters: a banner section, a sticky search and filter bar, the result rows and an
 * empty-state row. Filter popups and the search box write query fields, then reset the page to 1,
 * set refreshing and call requestList, which passes those fields to the presenter. The presenter
 * calls back into showGradeEvaluation, which replaces or appends rows depending on refreshing.
 * showGradeSearchData fills the popup option lists. Setup in onFirstUserVisible must run initView
 * before initAdapters, because the delegate adapter created there is what the sub-adapters are
 * added to.
 */
package com.lornenex.module.registration_service.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.VersionsUtils
import com.lornenex.baselib.utils.common.SelectListDataEntity
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.common.widget.SelectListWindow
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseListEmptyAdapter
import com.lornenex.module.registration_service.adapter.GradeEvaluationAdapter
import com.lornenex.module.registration_service.adapter.GradeEvaluationBannerAdapter
import com.lornenex.module.registration_service.adapter.GradeEvaluationSearchAdapter
import com.lornenex.module.registration_service.model.BaomingData
import com.lornenex.module.registration_service.model.GradeEvaluationRsp
import com.lornenex.module.registration_service.model.GradeSearchDataRsp
import com.lornenex.module.registration_service.model.MatchDetailRsp
import com.lornenex.module.registration_service.model.MatchRsp
import com.lornenex.module.registration_service.model.ProvinceRsp
import com.lornenex.module.registration_service.model.RegisServiceShareRsp
import com.lornenex.module.registration_service.model.SearchWhereEntity
import com.lornenex.module.registration_service.model.TopAdData
import com.lornenex.module.registration_service.presenter.RegistrationServicePresenter
import com.lornenex.module.registration_service.view.RegistrationServiceView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.LevelApplyActivity
import com.lornenex.sporteducation.focuslink.FocusLink
import com.umeng.analytics.MobclickAgent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

/**
 * Implements RegistrationServiceView so the presenter can deliver results here, and
 * OnRefreshLoadmoreListener so pull-to-refresh and load-more drive paging.
 */
class GradeEvaluationFragment:
    BaseLazyFragment<RegistrationServiceView, RegistrationServicePresenter>(),
    OnRefreshLoadmoreListener, RegistrationServiceView {
    private lateinit var layoutManager: VirtualLayoutManager
    private lateinit var delegateAdapter: DelegateAdapter
    private lateinit var gradeAdapter: GradeEvaluationAdapter
    private lateinit var searchAdapter: GradeEvaluationSearchAdapter
    private lateinit var bannerAdapter: GradeEvaluationBannerAdapter
    private lateinit var emptyAdapter: HigherEducationCourseListEmptyAdapter
    /**
     * When true, the next list result replaces registrationList; when false, the result is
     * appended as a further page.
     */
    private var refreshing = false
    /**
     * The popups are created lazily on first tap and then reused, so each keeps its shown value
     * between openings.
     */
    private var projectWindow: SelectListWindow? = null
    private var gradeWindow: SelectListWindow? = null
    private var provinceWindow: SelectListWindow? = null
    /**
     * Set from share_data in showGradeSearchData; other classes can read it but only this class
     * assigns it.
     */
    var shareBean: ShareBean? = null
        private set

    /**
     * Labels shown on the filter bar; they start as default placeholder text and are copied into
     * the SearchWhereEntity built on every list result.
     */
    private var grade = "等级"
    private var project = "项目"
    private var province = "省份"
    /**
     * Query values sent by requestList; each one is an empty string until a real option is picked,
     * and it goes back to empty when the placeholder entry is picked.
     */
    private var provinceId = ""
    private var item = ""
    private var rank = ""
    private var searchContent = ""
    /**
     * 1-based page number; every filter change, search, retry or refresh resets it to 1, and
     * onLoadmore increments it.
     */
    private var page = 1

    /**
     * Backs the result rows given to gradeAdapter; onItemClick indexes it by the clicked position.
     */
    private val registrationList: MutableList<BaomingData> = mutableListOf()
    private val bannerList: MutableList<TopAdData> = mutableListOf()
    /**
     * Holds the single entry for the search bar; showGradeEvaluation rebuilds it, and the popup
     * callbacks write to index 0.
     */
    private val searchWhereList: MutableList<SearchWhereEntity> = mutableListOf()
    /**
     * Option lists for the project, grade and province popups, filled from showGradeSearchData.
     */
    private val itemList: MutableList<SelectListDataEntity> = mutableListOf()
    private val rankList: MutableList<SelectListDataEntity> = mutableListOf()
    private val provinceList:MutableList<SelectListDataEntity> = mutableListOf()

    /**
     * The order of addAdapter calls sets the section order: banner, then sticky search bar, then
     * results. emptyAdapter is only built here; showGradeEvaluation adds or removes it depending
     * on whether there are results.
     */
    private fun initAdapters() {
        val bannerHelper = LinearLayoutHelper().apply {
            setMarginLeft(DisplayUtil.dip2px(activity,15))
            setMarginRight(DisplayUtil.dip2px(activity,15))
        }
        bannerAdapter = GradeEvaluationBannerAdapter(
            activity,
            bannerHelper,
            R.layout.banner_grade_layout,
            bannerList
        )
        delegateAdapter.addAdapter(bannerAdapter)
        // stickyStart keeps the search bar pinned to the top edge once the list scrolls past it.
        val fixLayoutHelper = StickyLayoutHelper().apply {
            setMarginTop(DisplayUtil.dip2px(activity,7))
            setMarginBottom(DisplayUtil.dip2px(activity,7))
            setStickyStart(true)
        }
        searchAdapter = GradeEvaluationSearchAdapter(
            activity,
            fixLayoutHelper,
            R.layout.search_list_grade_evaluation,
            searchWhereList
        )
        delegateAdapter.addAdapter(searchAdapter)
        val linearLayoutHelper = LinearLayoutHelper().apply {
            setMarginLeft(DisplayUtil.dip2px(activity,15))
            setMarginRight(DisplayUtil.dip2px(activity,15))
        }
        gradeAdapter = GradeEvaluationAdapter(
            activity, linearLayoutHelper, R.layout.item_grade_evaluaton,
            registrationList
        )
        delegateAdapter.addAdapter(gradeAdapter)
        val linearLayoutHelper2 = LinearLayoutHelper()
        // A single element, so the empty-state adapter draws exactly one row.
        val emptyList = mutableListOf<String>().apply {
            add("kongbai")
        }
        emptyAdapter = HigherEducationCourseListEmptyAdapter(activity, linearLayoutHelper2, R.layout.item_layout_empty, emptyList)
        // Retry starts over from page 1 and replaces the list, with the loading indicator shown.
        emptyAdapter.setRetryListener(object :HigherEducationCourseListEmptyAdapter.OnRetryListener{
            override fun onRetry() {
                refreshing = true
                page = 1
                requestList(true)
            }
        })
    }

    /**
     * i is the position within gradeAdapter and is used directly as an index into
     * registrationList. When the app's version name equals a fixed string, the apply screen opens
     * with apply_id and exam_time (null becomes empty); otherwise the item's action fields go to
     * FocusLink.
     */
    private fun onItemClick(adapter: BaseDelegeteAdapter<*>, view: View, i: Int) {
        val context = activity
        val item = registrationList[i]
        if (TextUtils.equals(VersionsUtils.getVersionName(context), "5.2.1")) {
            LevelApplyActivity.startFromSearch(
                context,
                item.apply_id ?: "",
                item.exam_time ?: ""
            )
        } else {
            FocusLink.handleAction(context, item.action, item.action_id, item.action__text)
        }
    }

    /**
     * Each filter button opens its popup anchored on the tapped view and sets a fresh callback
     * each time, replacing the previous one. A selection updates the label, the bar entry and the
     * query value, then reloads page 1 with loading shown.
     */
    private fun onItemChildClick(adapter: BaseDelegeteAdapter<*>, view: View, i: Int) {
        when (view.id) {
            R.id.BTProject -> {
                if (projectWindow == null) {
                    projectWindow = SelectListWindow(activity, 3, 0)
                }
                projectWindow?.setSelectedData(itemList)
                projectWindow?.showPopupWindow(view)
                projectWindow?.setTitle("运动项目")
                projectWindow?.setCallBack(object : SelectListWindow.CallBack {
                    @SuppressLint("SetTextI18n")
                    override fun onSelected(text: String, index: Int) {
                        project = text
                        // Picking the entry that matches the popup title restores the default
                        // label, and item becomes empty instead of itemList[index].name.
                        if (TextUtils.equals(text, "运动项目")) {
                            project = "项目"
                        }
                        searchWhereList[0].courseJigouName = text
                        searchAdapter.notifyDataSetChanged()
                        projectWindow?.setValue(text)
                        item =
                            if (TextUtils.equals(text, "运动项目")) "" else (itemList[index].name ?: "")
                        refreshing = true
                        page = 1
                        requestList(true)
                    }

                })
            }
            R.id.BTShengfen -> {
                if (provinceWindow==null){
                    provinceWindow = SelectListWindow(activity, 3, 0)
                }
                provinceWindow?.setSelectedData(provinceList)
                provinceWindow?.showPopupWindow(view)
                provinceWindow?.setTitle("省份")
                provinceWindow?.setLefText("全国")
                provinceWindow?.setCallBack(object :SelectListWindow.CallBack{
                    @SuppressLint("SetTextI18n")
                    override fun onSelected(text: String, index: Int) {
                        province = text
                        provinceId = provinceList[index].value?:""
                        searchWhereList[0].shengfen=text
                        searchAdapter.notifyDataSetChanged()
                        provinceWindow?.setValue(text)
                        // Province uses the option's value field, which showGradeSearchData fills
                        // from city_id; picking the default province label sends an empty
                        // province_id.
                        provinceId =if(TextUtils.equals(text,"省份")) "" else (provinceList[index].value?:"")
                        refreshing=true
                        page=1
                        requestList(true)
                    }

                })
            }
            R.id.btGrade -> {
                if (gradeWindow == null) {
                    gradeWindow = SelectListWindow(activity, 3, 0)
                }
                gradeWindow?.setSelectedData(rankList)
                gradeWindow?.showPopupWindow(view)
                gradeWindow?.setTitle("等级筛选")
                gradeWindow?.setCallBack(object : SelectListWindow.CallBack {
                    @SuppressLint("SetTextI18n")
                    override fun onSelected(text: String, index: Int) {
                        grade = text
                        if (TextUtils.equals(text, "等级筛选")) {
                            grade = "等级"
                        }
                        searchWhereList[0].courseType = text
                        searchAdapter.notifyDataSetChanged()
                        gradeWindow?.setValue(text)
                        // Rank sends the option's value field, which comes from dict_value, while
                        // the project filter sends the name field because project options are
                        // built with an empty value.
                        rank = if (TextUtils.equals(text, "等级筛选")) "" else rankList[index].value
                            ?: ""
                        refreshing = true
                        page = 1
                        requestList(true)
                    }

                })
            }

        }
    }

    /**
     * Must run after initAdapters, since it registers listeners on the adapters. onTextChange only
     * stores the text; a request is made only on onSearch, but the stored text is also sent by any
     * later filter change, refresh or load-more.
     */
    private fun initListener() {
        gradeAdapter.setOnItemClickListener { adapter, view, i ->
            onItemClick(adapter, view, i)
        }
        searchAdapter.setOnItemChildClickListener { adapter, view, i ->
            onItemChildClick(adapter, view, i)
        }
        searchAdapter.setOnSearchTextListener(object :GradeEvaluationSearchAdapter.OnSearchTextListener{
            override fun onSearch(content: String) {
                searchContent = content
                refreshing=true
                page=1
                requestList(true)
            }

            override fun onTextChange(text: String) {
                searchContent = text
            }

        })
    }

    /**
     * Creates layoutManager and delegateAdapter, which initAdapters depends on, and binds them to
     * the RecyclerView.
     */
    private fun initView() {
        val smsFirmView = requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh)
        smsFirmView.setOnRefreshLoadmoreListener(this)
        layoutManager = VirtualLayoutManager(activity)
        delegateAdapter = DelegateAdapter(layoutManager, false)
        // The list view's id is taken from another module's R class.
        val layoutView = requireView().findViewById<RecyclerView>(com.lornenex.gdmap.R.id.rvList)
        val viewPool = RecyclerView.RecycledViewPool()
        // Caps recycled views per view type: types 0 to 3 keep at most one spare view each, type 4
        // keeps up to ten.
        viewPool.setMaxRecycledViews(0, 1) //设置缓存的viewType（当前为0）的view最大值
        viewPool.setMaxRecycledViews(1, 1)
        viewPool.setMaxRecycledViews(2, 1)
        viewPool.setMaxRecycledViews(3, 1)
        viewPool.setMaxRecycledViews(4, 10)
        layoutView.layoutManager = layoutManager
        layoutView.setRecycledViewPool(viewPool) //设置RecyclerView使用的RecycledViewPool，方便管理缓存的View
        layoutView.adapter = delegateAdapter
    }
    /**
     * Builds the request from the current fields. With no filters on the first page, it sends rank
     * "", item "", search_content "", page "1" and province_id "" along with the stored uid.
     */
    private fun requestList(showLoading: Boolean) {
        val params = mutableMapOf<String, String>()
        val uid= SPUtils.getUid()
        params["uid"] = uid
        params["rank"] = rank
        params["item"] = item
        params["search_content"] = searchContent
        params["page"] = page.toString()
        params["province_id"] = provinceId
        presenter.getGradeEvaluation(params, showLoading)
    }

    /**
     * Sends an empty parameter map; the response comes back through showGradeSearchData and fills
     * the popup options.
     */
    private fun requestConfig(showLoading: Boolean) {
        val params = mutableMapOf<String,String>()
        presenter.searchGrades(params, showLoading)
    }

    override fun showMatch(rsp: MatchRsp) {
        super.showMatch(rsp)
    }

    /**
     * itemList and rankList are cleared before refilling. Project options store the item as the
     * name and an empty value, with item_en as the fourth argument; rank and province options
     * store a name and a value.
     */
    override fun showGradeSearchData(rsp: GradeSearchDataRsp) {
        super.showGradeSearchData(rsp)
        shareBean = rsp.share_data
        itemList.apply {
            clear()
        }
        rankList.apply {
            clear()
        }
        rsp.item_data?.let { itemList1->
            for (data in itemList1){
                itemList.add(
                    SelectListDataEntity(
                        false,
                        data.item?:"",
                        "",
                        data.item_en ?:""
                    )
                )
            }
        }
        rsp.rank_data?.let { rankList1->
            for (data in rankList1){
                rankList.add(
                    SelectListDataEntity(
                        false,
                        data.dict_name ?:"",
                        data.dict_value ?:""
                    )
                )
            }
        }
        rsp.province_data?.let {provinceList1->
            for (data in provinceList1){
                provinceList.add(
                    SelectListDataEntity(
                        false,
                        data.city_name ?:"",
                        data.city_id ?:""
                    )
                )
            }
        }

    }

    override fun showMatchDetail(rsp: MatchDetailRsp) {
        super.showMatchDetail(rsp)
    }

    override fun createPresenter() {
        presenter = RegistrationServicePresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_grade_evaluation
    }

    /**
     * The banner and search bar lists are rebuilt on every result, but rows are cleared only when
     * refreshing. For example, if load-more asks for page 3 and gets an empty baoming_data, no
     * rows are added, load-more is marked as having no more data, and the empty row stays hidden
     * because earlier pages remain.
     */
    override fun showGradeEvaluation(rsp: GradeEvaluationRsp) {
        super.showGradeEvaluation(rsp)
        searchWhereList.apply {
            clear()
        }
        bannerList.apply {
            clear()
        }
        if (refreshing){
            registrationList.apply {
                clear()
            }
        }
        rsp.baoming_data?.let {
            registrationList.addAll(it)
        }
        rsp.top_ad_data?.let {
            bannerList.addAll(it)
        }
        gradeAdapter.notifyDataSetChanged()
        // A non-empty page re-enables load-more; a null or empty page stops it.
        if (rsp.baoming_data!=null && rsp.baoming_data?.isNotEmpty() == true){
            requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).resetNoMoreData()
        }else{
            requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadmoreWithNoMoreData()
        }
        searchWhereList.add(
            SearchWhereEntity(
                grade,
                project,
                province
            )
        )
        // After the add above, the list always has one entry, so the bar shows exactly one row.
        searchAdapter.setItemCount(if (searchWhereList.size > 0) 1 else 0)
        searchAdapter.notifyDataSetChanged()
        bannerAdapter.notifyDataSetChanged()
        ThrowLayoutUtils.loadFinish(requireView().findViewById(R.id.srlRefresh))

        // emptyAdapter is removed before it is added, so repeated empty results leave only one
        // empty-state row.
        if (registrationList.isNotEmpty()) {
            delegateAdapter.removeAdapter(emptyAdapter)
        } else {
            delegateAdapter.removeAdapter(emptyAdapter)
            delegateAdapter.addAdapter(emptyAdapter)
        }
        delegateAdapter.notifyDataSetChanged()
        emptyAdapter.notifyDataSetChanged()
    }

    /**
     * An "item" extra on the launching intent preselects the project filter. It sets both the
     * query value and the label, and creates the project popup early so it shows that value. Setup
     * then runs in dependency order: the view, the adapters, the first list and config requests,
     * and the listeners.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        val currentActivity = getActivity()
        if (currentActivity != null && currentActivity.intent.hasExtra("item")){
            try {
                val value = currentActivity.intent.getStringExtra("item")?:"项目"
                item=value
                project = value
                projectWindow = SelectListWindow(activity, 3, 0)
                projectWindow?.setValue(item)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        initView()
        initAdapters()
        requestList(true)
        requestConfig(false)
        initListener()
        MobclickAgent.onEvent(activity,"Coach_signup_list")
    }

    /**
     * Appends the next page without the loading indicator; refreshing is cleared first so
     * showGradeEvaluation keeps the existing rows.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        refreshing = false
        page++
        requestList(false)
    }

    /**
     * A pull-to-refresh reloads page 1 and replaces the rows, relying on the refresh layout's own
     * animation instead of the loading indicator.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        refreshing = true
        page = 1
        requestList(false)
    }

    override fun showProvinceList(rsp: ProvinceRsp) {
        super.showProvinceList(rsp)
    }

    override fun showLoading() {
        super<RegistrationServiceView>.showLoading()
    }

    override fun hideLoading() {
        // Also ends the refresh or load-more animation on the SmartRefreshLayout when loading is
        // hidden.
        super<RegistrationServiceView>.hideLoading()
        ThrowLayoutUtils.loadFinish(requireView().findViewById(R.id.srlRefresh))
    }

    override fun showShareInfo(rsp: RegisServiceShareRsp) {
        super.showShareInfo(rsp)
    }

    companion object {
        /**
         * Returns a fragment with an empty argument bundle; the filter preset is read from the
         * activity intent, not from these arguments.
         */
        fun newInstance(): GradeEvaluationFragment {
            val args = Bundle()
            val fragment = GradeEvaluationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
