/*
 * Shows a coach listing screen as one RecyclerView whose DelegateAdapter stacks several
 * sub-adapters: an ad banner, a title bar and recommended-course list, a hot-topic block, a
 * sort/filter bar, then a three-column coach grid plus a topic group for each loaded page.
 * initViews fills the shared params map with city and province and calls initData, which adds uid,
 * item, tag, page and source and passes the map to presenter.loadPage; the response arrives in
 * showCoachList(rsp). A page-1 response with an empty source rebuilds every sub-adapter, while
 * later pages and widened scopes only append. When a response holds fewer than 15 coaches,
 * addNoDataAdapter steps source from "" to "1" to "2", appends a label row and requests page 1
 * again. Refresh, a sort choice and the city button reset source to "" and page to 1.
 */
package com.lornenex.module.jg_newCourse

import android.Manifest
import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.changeCity
import com.lornenex.common.gone
import com.lornenex.common.setClick
import com.lornenex.module.coach.adapter.classification.CoachClassificationHotTopicAdapter
import com.lornenex.module.coach.adapter.classification.CoachClassificationSortAdapter
import com.lornenex.module.coach.adapter.classification.CoachClassificationTopBannerAdapter
import com.lornenex.module.coach.adapter.classification.CoachNodataAdapter
import com.lornenex.module.coach.adapter.classification.CoachProblemGroupAdapter
import com.lornenex.module.coach.adapter.main.CoachItemTitleBarAdapter
import com.lornenex.module.coach.adapter.main.CoachNewCourseAdapter
import com.lornenex.module.coach.model.CoachHollFameBean
import com.lornenex.module.coach.model.HuatiData
import com.lornenex.module.coach.model.NewJgSkillItemCoachListRsp
import com.lornenex.module.coach.model.TopAdData
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.coach.ui.activity.startCoachSearchActivity
import com.lornenex.module.jg_newCourse.adapters.NewJgCoachHotsAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.lornenex.sporteducation.jigou_list.utils.GetLocationUtils
import com.lornenex.sporteducation.jigou_list.utils.getLocalLocationBean
import com.lornenex.sporteducation.utils.ShareUtils
import com.permissionx.guolindev.PermissionX
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 教练分类页
 */
@Suppress("DEPRECATION")
class NewJgCoachClassificationActivity : RootActivity<CoachClassificationView, CoachClassificationPresenter>(),
    CoachClassificationView {

    /**
     * Layout manager and composite adapter are created once in initView; every section below is a
     * sub-adapter added to or removed from mDelegateAdapter, and the order of addAdapter calls is
     * the on-screen order.
     */
    private lateinit var mVirtualLayoutManager: VirtualLayoutManager
    private lateinit var mDelegateAdapter: DelegateAdapter
    lateinit var mCoachItemTitleBarAdapter: CoachItemTitleBarAdapter
    private lateinit var mCoachClassificationCourseAdapter: CoachNewCourseAdapter
    private lateinit var mCoachClassificationSortAdapter: CoachClassificationSortAdapter

    /**
     * Read from the "ITEM" intent extra in initViews and sent as the "item" request parameter.
     */
    private var item = ""
    /**
     * One-based page number sent with each request; onLoadMore raises it and showCoachList lowers
     * it again when a later page comes back empty.
     */
    private var page = 1
    /**
     * Text shown on the sort button; initShaixuan fills it with the first tag only while it is
     * still empty, so a chosen option survives page-1 rebuilds.
     */
    private var sortValue = ""
    /**
     * Scope step sent as the "source" parameter: "" on a fresh load, then "1" and "2" as
     * addNoDataAdapter widens the search. Only a page-1 response with source "" clears the list.
     */
    var source = ""

    /**
     * Passed to the sort adapter as its type when the city button is tapped.
     */
    private var cityType = 1
    /**
     * City cached from the last location lookup, so a later tap on the city button reloads without
     * locating again.
     */
    var city = ""

    var addressBean: JiGouChooseAddressBean? = null

    /**
     * Handles every response. The first block rebuilds the header sections only for a fresh page-1
     * load; the coach block below runs for every response and appends.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showCoachList(rsp: NewJgSkillItemCoachListRsp) {
        super.showCoachList(rsp)
        if (page == 1 && source == "") {
            // Clearing before initAdapters drops the coach grids and label rows of the previous
            // load, so the header sections are rebuilt in a fixed order.
            mDelegateAdapter.clear()
            initAdapters()
            skillItemCoachListRsp = rsp
            topAdList.clear()
            // topAdList is the list handed to the banner adapter in initAdapters, so it is
            // refilled here before the adapter is notified.
            if (rsp.top_ad_data != null) topAdList.addAll(rsp.top_ad_data!!.filterNotNull())

            if (topAdList.isEmpty()) {
                // With no ads, the refresh layout's top margin is set to 55dp. Nothing here sets
                // it back when later responses carry ads.
                val layoutParams = findViewById<SmartRefreshLayout>(R.id.sl).layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = dpToPx(this, 55)
                findViewById<SmartRefreshLayout>(R.id.sl).layoutParams = layoutParams
            }

            // The banner adapter is given one row when ads exist and none otherwise; the ads
            // themselves come from topAdList.
            if (rsp.top_ad_data?.isNotEmpty() == true) {
                mCoachClassificationTopBannerAdapter.itemCount = 1
            } else {
                mCoachClassificationTopBannerAdapter.itemCount = 0
            }
            mCoachClassificationTopBannerAdapter.notifyDataSetChanged()

            val newestArs = rsp.newest_course_data
            // With no newest courses, the title bar is removed, but the course adapter stays in
            // place with whatever data it holds.
            if (newestArs == null || newestArs.size == 0) {
                mDelegateAdapter.removeAdapter(mCoachItemTitleBarAdapter)

            }
            newestArs?.let { mCoachClassificationCourseAdapter.setData(it.filterNotNull()) }

            val hotTopicData = rsp.rmht_data
            if (hotTopicData != null) {
                mCoachClassificationHotTopicAdapter.setHotTopicData(hotTopicData)
            }

            // The sort bar is added after the hot-topic adapter, so it sits between the header and
            // the coach grid.
            initShaixuan()

            // Only when share data is present are the title-bar handlers replaced: the first
            // finishes the screen, the second does nothing and the third opens the share dialog.
            rsp.share_data?.let { shareData ->
                findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setClick(
                { finish() },
                {},
                { ShareUtils.showShareDialog(this, shareData) }
                )
            }
        }

        val coachList = rsp.coach_data
        if (coachList != null) {
            // Topic data is replaced only when the response carries it, so later pages reuse the
            // last list received.
            if (rsp.huati_data != null) {
                huatiData = rsp.huati_data
            }
            showCoachList(coachList.toMutableList())
        }

        // The empty and null checks are covered by the size test, since fewer than 15 coaches (for
        // example 12, or 0) leads to addNoDataAdapter. A full page of 15 or more does not.
        if (coachList == null || coachList.isEmpty() || coachList.size < 15) {
            addNoDataAdapter()
        }
    }

    /**
     * Widens the search one step when results run short. With city equal to province and not
     * empty, it skips the "1" step and goes straight to "2". With an empty city it does nothing.
     */
    fun addNoDataAdapter() {
        if (source == "" && params.containsKey("city") && params.containsKey("province")) {
            if (params["city"] == params["province"] && params["city"]?.isNotEmpty() == true) {
                source = "1"
            }
        }
        // Each step appends a label row after the current results, resets page to 1 and requests
        // again. The next short response moves source from "1" to "2", and at "2" no further step
        // is taken.
        if (params["city"]?.isNotEmpty() == true) {
            if (source == "") {
                source = "1"
                val noDataAdapter = CoachNodataAdapter(this, LinearLayoutHelper())
                // The first widening labels the row with the province name.
                noDataAdapter.nodataText = params["province"] ?: ""
                mDelegateAdapter.addAdapter(noDataAdapter)
                page = 1
                initData()
            } else if (source == "1") {
                source = "2"
                val noDataAdapter = CoachNodataAdapter(this, LinearLayoutHelper())
                noDataAdapter.nodataText = "全国"
                mDelegateAdapter.addAdapter(noDataAdapter)
                page = 1
                initData()
            }
        }

    }

    private var huatiData: List<HuatiData>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun showCoachList(coachList: MutableList<NewJgHomeBean.TopSearchDataBean.CoachDataBean>) {
        // An empty later page only undoes the increment from onLoadMore: for example, page 3
        // returning nothing sets page back to 2 and adds no sections.
        if (page > 1 && coachList.isEmpty()) {
            page--
            return
        }
        val leftPadding = DisplayUtil.dip2px(activity, 15)
        val newJgCoachHotsAdapter = NewJgCoachHotsAdapter(this, coachList)
        val gridLayoutHelper = GridLayoutHelper(3)
        // Three equal weights with auto-expand off keep every cell a third wide, even in a last
        // row holding one or two coaches.
        gridLayoutHelper.setWeights(floatArrayOf(33.333333f, 33.333333f, 33.333333f))
        gridLayoutHelper.setAutoExpand(false)
        gridLayoutHelper.setMargin(dpToPx(this, 10), 0, dpToPx(this, 10), 0)
        gridLayoutHelper.vGap = dpToPx(this, 8)
        gridLayoutHelper.hGap = dpToPx(this, 8)
        newJgCoachHotsAdapter.changeLayoutHelper(gridLayoutHelper)
        mDelegateAdapter.addAdapter(newJgCoachHotsAdapter)

        val problemGroupAdapter = CoachProblemGroupAdapter(
            this, LinearLayoutHelper().apply { paddingLeft = leftPadding },
            R.layout.item_coach_probem_group, 1
        )
        // Each topic group gets the topic list stored by showCoachList(rsp) at the time this page
        // arrived.
        problemGroupAdapter.huatiList = huatiData
        mDelegateAdapter.addAdapter(problemGroupAdapter)


    }

    override fun showHallOfFame(bean: CoachHollFameBean) {
        super<CoachClassificationView>.showHallOfFame(bean)
    }

    /**
     * Adds the header sections in display order: banner, title bar (added inside
     * addTitleBarAdapter), course list, hot topics. It has to run after mDelegateAdapter.clear()
     * so the sections are not duplicated.
     */
    private fun initAdapters() {
        val bannerHelper = LinearLayoutHelper()
        mCoachClassificationTopBannerAdapter = CoachClassificationTopBannerAdapter(
            this,
            bannerHelper,
            R.layout.item_coach_classifition_banner,
            topAdList
        )
        mDelegateAdapter.addAdapter(mCoachClassificationTopBannerAdapter)

        // The -1 icon id and empty "more" text are passed straight to the title bar adapter.
        mCoachItemTitleBarAdapter = addTitleBarAdapter("推荐课程", "", -1)

        val newCourseHelper = LinearLayoutHelper()
        newCourseHelper.paddingLeft = dpToPx(this, 8)

        mCoachClassificationCourseAdapter = CoachNewCourseAdapter(this, newCourseHelper, R.layout.item_coach_new_course, 1)
        mDelegateAdapter.addAdapter(mCoachClassificationCourseAdapter)

        val hotTopicHelper = LinearLayoutHelper()
        mCoachClassificationHotTopicAdapter =
            CoachClassificationHotTopicAdapter(this, hotTopicHelper, R.layout.item_coach_classifition_hot_topic, 1)
        mCoachClassificationHotTopicAdapter.setOnItemChildClickListener { adapter, view, position ->
            onHotTopicClick(adapter, view, position)
        }
        mDelegateAdapter.addAdapter(mCoachClassificationHotTopicAdapter)
    }

    private val topAdList = mutableListOf<TopAdData>()

    private lateinit var mCoachClassificationTopBannerAdapter: CoachClassificationTopBannerAdapter

    @SuppressLint("NotifyDataSetChanged")
    private fun onHotTopicClick(adapter: BaseDelegeteAdapter<*>, view: View, position: Int) {
        // A click does nothing until hot-topic data has been set.
        val hotTopicData = mCoachClassificationHotTopicAdapter.getHotTopicData() ?: return
        when (view.id) {
            R.id.btShow -> {
                // The show button runs the topic's own action, while the two tag views run the
                // actions of the first and second tag entries.
                FocusLink.handleAction(activity, hotTopicData.action, hotTopicData.action_id, hotTopicData.action_text)
            }
            R.id.tvTopicOne -> {
                hotTopicData.tag_data?.let {
                    FocusLink.handleAction(activity, it[0].action, it[0].action_id, it[0].action_text)
                }
            }
            R.id.tvTopicTwo -> {
                if (hotTopicData.tag_data != null) hotTopicData.tag_data?.let {
                    FocusLink.handleAction(activity, it[1].action, it[1].action_id, it[1].action_text)
                }
            }
        }
    }

    /**
     * Builds a one-row title section with a 20dp top margin, adds it to the composite adapter
     * immediately and returns it, so the caller can later remove it.
     */
    private fun addTitleBarAdapter(
        title: String,
        moreTitle: String,
        moreRightIcon: Int
    ): CoachItemTitleBarAdapter {
        val layoutHelper = LinearLayoutHelper()
        layoutHelper.setMarginTop(dpToPx(this, 20))
        val titleBarAdapter = CoachItemTitleBarAdapter(
            activity, layoutHelper,
            R.layout.item_coach_title_bar, 1
        )
        titleBarAdapter.moreText = moreTitle
        titleBarAdapter.title = title
        titleBarAdapter.iconResId = moreRightIcon
        titleBarAdapter.textDrawableResId = R.drawable.icon_coach_title_lef

        mDelegateAdapter.addAdapter(titleBarAdapter)
        titleBarAdapter.setOnItemChildClickListener { adapter, view, position ->
            onTitleBarItemClick(adapter, view, position)
        }
        return titleBarAdapter
    }

    private lateinit var mCoachClassificationHotTopicAdapter: CoachClassificationHotTopicAdapter

    private fun onTitleBarItemClick(adapter: BaseDelegeteAdapter<*>, view: View, position: Int) {
        // title bar clicks are not handled
        view.id
    }

    /**
     * The last fresh page-1 response, kept for the sort bar's tags, the level action and the
     * picker options.
     */
    private var skillItemCoachListRsp: NewJgSkillItemCoachListRsp? = null

    @SuppressLint("NotifyDataSetChanged")
    fun initShaixuan() {
        val linearLayoutHelper = LinearLayoutHelper()

        linearLayoutHelper.setBgColor(ContextCompat.getColor(this, com.lornenex.netlib.R.color.white))
        linearLayoutHelper.paddingLeft = dpToPx(this, 15)
        mCoachClassificationSortAdapter =
            CoachClassificationSortAdapter(this, linearLayoutHelper, R.layout.item_coach_classifition_sort, 1)
        val tagDate = skillItemCoachListRsp?.tag_data
        // Example: with tags ["A","B"] and no choice yet, the button shows "A", which matches the
        // default tagIndex "0".
        if (sortValue.isEmpty() && tagDate != null && tagDate.isNotEmpty()) {
            sortValue = tagDate[0] ?: ""
        }
        mCoachClassificationSortAdapter.sortOpenText = sortValue
        mDelegateAdapter.addAdapter(mCoachClassificationSortAdapter)
        mCoachClassificationSortAdapter.setOnItemChildClickListener { adapter, view, position ->
            onFilterClick(adapter, view, position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onFilterClick(adapter: BaseDelegeteAdapter<*>, view: View, position: Int) {
        when (view.id) {
            R.id.tvCoachLevel -> {
                // The level button runs the action carried in jlydj_data and does not reload.
                skillItemCoachListRsp?.jlydj_data?.let {
                    FocusLink.handleAction(activity, it.action, it.action_id, it.action_text)
                }
            }
            R.id.tvSortOpen -> {
                skillItemCoachListRsp?.tag_data?.let {
                    // Null tags are dropped, so the picker indices match the filtered list that
                    // onSortOptionSelected reads.
                    select(it.filterNotNull())
                }

            }
            R.id.tvCity -> {
                cityType = 1
                // Reset to "" so the reload is treated as a fresh load and rebuilds the page.
                source = ""
                mCoachClassificationSortAdapter.type = cityType
                mCoachClassificationSortAdapter.notifyDataSetChanged()
                // With a cached city, the load runs at once. Otherwise the location lookup runs
                // first, and the load still happens when it returns null, keeping the previous
                // city parameter.
                if (city.isNotEmpty()) {
                    params["city"] = city
                    page = 1
                    initData()
                    return
                }

                GetLocationUtils().getLocationPoiName(this) {
                    it?.let {
                        city = it.city
                        params["city"] = it.city
                    }
                    page = 1
                    initData()
                }


            }
            else -> {
            }
        }
    }

    private fun onSearchClick(view: View) {
        startCoachSearchActivity()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // The refresh indicator stops at once rather than waiting for the response.
        refreshLayout.finishRefresh()

        // initViews always puts both keys and nothing here removes them, so in practice every
        // refresh restarts from source "".
        if (params.containsKey("city") && params.containsKey("province")) {
            source = ""
        }
        page = 1
        initData()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // The new page is requested before its result is known; an empty result is undone in
        // showCoachList.
        refreshLayout.finishLoadmore()
        page++
        initData()
    }

    /**
     * Selecting an option restarts from page 1 in the primary scope, so the sorted list replaces
     * the old one.
     */
    private fun onSortOptionSelected(list: List<String>, options1: Int) {
        sortValue = list[options1]
        // The picker index, not the text, is sent as the tag parameter: choosing the third option
        // sends "2".
        tagIndex = "$options1"
        mCoachClassificationSortAdapter.sortOpenText = sortValue
        mCoachClassificationSortAdapter.notifyDataSetChanged()
        source = ""
        page = 1
        initData()
    }

    /**
     * Shared request state: city and province set by initViews, onFilterClick and the changeCity
     * callback persist across requests, while initData overwrites the other keys each time.
     */
    private val params = mutableMapOf<String, String>()
    private var tagIndex = "0"

    private fun initData() {
        // Every call writes the current item, tag, page and source, so callers only need to set
        // page and source before calling.
        val uid = SPUtils.getUid()
        params["uid"] = uid
        params["item"] = item
        params["tag"] = tagIndex
        params["page"] = page.toString()
        params["source"] = source
        presenter.loadPage(params, true)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_main_coach_classification
    }

    override fun initViews() {
        item = intent?.getStringExtra("ITEM") ?: ""
        // The title bar gets the default listeners here; showCoachList may replace them later when
        // share data arrives.
        initTitleBarListener(findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar))
        noStatusImmersionBar(false, false)

        // The search icon is hidden even though initView gives it a click listener.
        findViewById<ImageView>(R.id.img_toseach).gone()

        initView()
        findViewById<SmartRefreshLayout>(R.id.sl).setOnRefreshListener() { onRefresh(it) }
        findViewById<SmartRefreshLayout>(R.id.sl).setOnLoadmoreListener() { onLoadMore(it) }


        // The cached location seeds city and province; missing values become empty strings, which
        // keeps addNoDataAdapter from widening.
        addressBean = getLocalLocationBean()

        params["city"] = addressBean?.city ?: ""
        params["province"] = addressBean?.province ?: ""

        // With location permission, a first load runs right away with the cached location, and the
        // changeCity callback reloads from page 1 with the refreshed location when a bean is
        // available.
        if (PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            changeCity(params["city"]) {
                addressBean = getLocalLocationBean()

                addressBean?.let {
                    params["city"] = it.city ?: ""
                    params["province"] = it.province ?: ""
                    if (params.containsKey("city") && params.containsKey("province")) {
                        source = ""
                    }
                    page = 1
                    initData()
                }
            }
            initData()
        } else {
            initData()
        }
    }

    override fun createPresenter() {
        presenter = CoachClassificationPresenter()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.img_toseach).setOnClickListener { onSearchClick(it) }
        mVirtualLayoutManager = VirtualLayoutManager(this)
        // DelegateAdapter is built with false as its second argument before any sub-adapter is
        // added; sections are added only once responses arrive.
        mDelegateAdapter = DelegateAdapter(mVirtualLayoutManager, false)
        val rvList = findViewById<RecyclerView>(com.lornenex.gdmap.R.id.rvList)

        // the pool is configured here but not attached to the list
        val recycledViewPool = RecyclerView.RecycledViewPool()
        recycledViewPool.setMaxRecycledViews(0, 0)
        recycledViewPool.setMaxRecycledViews(1, 0)
        recycledViewPool.setMaxRecycledViews(2, 0)
        recycledViewPool.setMaxRecycledViews(3, 0)
        recycledViewPool.setMaxRecycledViews(4, 10)
        recycledViewPool.setMaxRecycledViews(5, 20)

        rvList.layoutManager = mVirtualLayoutManager
        rvList.adapter = mDelegateAdapter
        // Nested scrolling stays on so the list scrolls together with the surrounding refresh
        // layout.
        findViewById<RecyclerView>(com.lornenex.gdmap.R.id.rvList).isNestedScrollingEnabled = true
    }

    /**
     * Shows a single-column picker of the sort tags; confirming passes the chosen first-column
     * index to onSortOptionSelected, while cancelling changes nothing.
     */
    private fun select(options1Items: List<String>) {
        val options: OptionsPickerView<String> =
            OptionsPickerBuilder(activity) { options1: Int, option2: Int, options3: Int, v: View? ->
                onSortOptionSelected(options1Items, options1)
            }
                .setSubmitText("确定")
                .setCancelText("取消")
                .build()
        options.setPicker(options1Items)
        options.show()
    }

    companion object
}
