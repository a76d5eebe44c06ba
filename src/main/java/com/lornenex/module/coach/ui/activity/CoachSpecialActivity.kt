/*
 * Builds a coach topic screen and loads a paged, filterable course list into it. initViews sets up
 * the RecyclerView and asks the presenter for classification and skill data. showClassification
 * rebuilds every section in a vlayout DelegateAdapter and, when zxkc_data exists, starts the first
 * course request. showCourseListIndex fills the region and sort options from page one and feeds
 * courses to the list adapter. The pickers, refresh and load-more all write shared filter fields
 * and the page number, then call loadCourses, which copies them into the requestParams map that is
 * reused for every request.
 */
package com.lornenex.module.coach.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.jumpToPermissionSetting
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.module.coach.adapter.main.CardVlayoutAdapter
import com.lornenex.module.coach.adapter.main.CoachNewCourseAdapter
import com.lornenex.module.coach.adapter.special.CoachCourseListSpecialAdapter
import com.lornenex.module.coach.adapter.special.CoachSpecialAdapter
import com.lornenex.module.coach.adapter.special.CoachSpecialItemTitleBarAdapter
import com.lornenex.module.coach.adapter.special.CoachSpecialTopBannerAdapter
import com.lornenex.module.coach.adapter.special.CoachSpecialTopNavAdapter
import com.lornenex.module.coach.model.CoachClassificationRsp
import com.lornenex.module.coach.model.CoachCourseListIndexRsp
import com.lornenex.module.coach.model.CourseDataList
import com.lornenex.module.coach.model.ItemData
import com.lornenex.module.coach.model.ItemDatas
import com.lornenex.module.coach.model.SkillItemRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.jigou_list.utils.GetLocationUtils
import com.lornenex.sporteducation.utils.ShareUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent

/**
 * @desc: 教练专题页面
 */
class CoachSpecialActivity : RootActivity<CoachSpecialView, CoachCoachSpecialPresenter>(),
    CoachSpecialView, OnRefreshLoadmoreListener {

    /**
     * Only the region picker is kept in a field, so an open one can be dismissed before a new one
     * is built. The other pickers are local to their methods.
     */
    private var pickerView: OptionsPickerView<String>? = null
    /**
     * Region labels taken from the first page of a course list response. The position of the
     * chosen entry is sent as tag_1.
     */
    private var tagData1: List<String?>? = null
    /**
     * Sort labels taken from the first page of a course list response. The position of the chosen
     * entry is sent as tag_2.
     */
    private var tagData2: List<String?>? = null
    /**
     * Category options from the skill response, with "全部类别" inserted at position 0 by
     * showSkillItem.
     */
    private var itemTypes: MutableList<ItemData>? = null
    /**
     * Set by showClassification. The share button in the title bar does nothing while this is
     * null.
     */
    private var shareBean: ShareBean? = null

    /**
     * Both are created in initView, which initViews runs before any data request.
     */
    private lateinit var  layoutManager : VirtualLayoutManager
    private lateinit var  delegateAdapter : DelegateAdapter

    /**
     * All six are created again on every showClassification call. specialAdapter and
     * courseListAdapter are assigned only when zxkc_data is non-null.
     */
    private lateinit var topBannerAdapter : CoachSpecialTopBannerAdapter
    private lateinit var topNavAdapter : CoachSpecialTopNavAdapter
    private lateinit var titleBarAdapter : CoachSpecialItemTitleBarAdapter
    private lateinit var newCourseAdapter : CoachNewCourseAdapter
    private lateinit var specialAdapter : CoachSpecialAdapter
    private lateinit var courseListAdapter : CoachCourseListSpecialAdapter

    override fun createPresenter() {
        presenter = CoachCoachSpecialPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_main_coach_special
    }

    /**
     * initView runs first so that delegateAdapter exists before initData and loadClassification
     * ask the presenter for results that showClassification and showSkillItem consume.
     */
    override fun initViews() {
        initTitleBarListener(findViewById(com.lornenex.gdmap.R.id.titleBar))
        noStatusImmersionBar(false, false)
        initView()
        initData()
        loadClassification()
        MobclickAgent.onEvent(this,"0414_special_middle")
    }

    /**
     * Created on the first granted permission result and then reused.
     */
    private var locationUtils: GetLocationUtils? = null

    /**
     * Asks for fine and coarse location together. RxPermissions' combined result counts as granted
     * only when both are granted. On success it stores lat, lng and city and opens the region
     * picker. isShowDialog decides whether failures show a dialog.
     */
    @SuppressLint("CheckResult")
    private fun requestLocation(isShowDialog: Boolean) {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        RxPermissions(this@CoachSpecialActivity)
            .requestEachCombined(*permissions)
            .subscribe { permission ->
                if (permission.granted) {
                    if (locationUtils == null) {
                        locationUtils = GetLocationUtils()
                    }

                    // A null locationBean is handled as location services being switched off.
                    locationUtils?.getLocationPoiName(activity) { locationBean ->
                        if (locationBean == null) {
                            if (isShowDialog) {
                                // The confirm button opens the system location settings with
                                // request code 1536.
                                dialogShowRemind(
                                    -1,
                                    activity.resources.getString(com.lornenex.gdmap.R.string.common_tips_title),
                                    "您的定位服务未开启, 开启定位服务才可以使用定位功能",
                                    "开启",
                                    "取消",
                                    { view ->
                                        startActivityForResult(
                                            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                            1536
                                        )
                                    }, null, Gravity.CENTER, false, false
                                )
                            }
                        } else {
                            // Missing coordinates become empty strings, so loadCourses still puts
                            // a non-null value into requestParams.
                            lat = locationBean?.latLng?.lat ?: ""
                            lng = locationBean?.latLng?.lng ?: ""
                            city = locationBean.city
                            // The picker opens only after a first course page has supplied
                            // tagData1. Before that, getting a location only updates lat, lng and
                            // city.
                            tagData1?.let {
                                showRegionPicker(tagData1 as MutableList<String?>)
                            }
                        }
                    }
                } else {
                    // On a denied permission, the confirm button leads to the app's permission
                    // settings.
                    if (isShowDialog) {
                        dialogShowRemind(
                            -1,
                            activity.resources.getString(com.lornenex.gdmap.R.string.common_tips_title),
                            "请允许获取当前地理位置",
                            activity.resources.getString(com.lornenex.gdmap.R.string.sure),
                            activity.resources.getString(com.lornenex.gdmap.R.string.common_cancel),
                            { jumpToPermissionSetting(activity) },
                            null,
                            Gravity.CENTER, false, false
                        )
                    }
                }
            }

    }

    /**
     * The page number starts at 1. Load-more raises it before the request, and showCourseListIndex
     * lowers it again when a page comes back with null course_data.
     */
    private var page = 1

    /**
     * Appends the next page. isRefresh is false, so the presenter is told that this is not a fresh
     * list.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        page += 1
        loadCourses(false)
    }

    /**
     * Resets the page and the region and sort indexes to "0", then reloads the classification.
     * That rebuilds every section and calls loadCourses(true). courseType, lat, lng and city keep
     * their values.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        tag1 = "0"
        tag2 = "0"
        initData()
    }

    /**
     * One map is shared by the classification and course requests and is never cleared. The "uid"
     * set in initData is therefore also sent with course requests, and any course filter keys
     * already set ride along on later classification requests.
     */
    private val requestParams : MutableMap<String, String> = mutableMapOf()

    /**
     * Filter values that loadCourses copies into requestParams. tag1 and tag2 hold picker
     * positions as strings.
     */
    private var courseType = ""
    private var regionIndex = ""
    private var tag1 = ""
    private var sortIndex = ""
    private var tag2 = ""
    private var lat = ""
    private var lng = ""
    private var city = ""

    /**
     * Display labels that are pushed into specialAdapter each time it is rebuilt, so the chosen
     * filters stay visible after a refresh.
     */
    private var sortText = "智能排序"
    private var regionText = "全国"
    private var typeText = "全部类别"

    /**
     * Copies the page and all filters into requestParams and asks the presenter for courses. A
     * page of 0 or less is clamped back to 1. For example, if page 1 returned null it is lowered
     * to 0, and the next call sends page "1".
     */
    private fun loadCourses(isRefresh: Boolean) {
        if (page <= 0) {
            page = 1
        }
        requestParams["page"] = page.toString()
        // The "全部类别" label chosen in the category picker is stored as courseType and is sent as an
        // empty course_type.
        if (courseType == "全部类别") {
            courseType = ""
        }
        requestParams["course_type"] = courseType
        requestParams["tag_1"] = tag1
        requestParams["tag_2"] = tag2
        requestParams["lat"] = lat
        requestParams["lng"] = lng
        requestParams["city"] = city
        presenter.loadCourseList(requestParams, isRefresh)
    }

    private fun loadClassification() {
        presenter.loadSkills()
    }


    private fun initData() {
        // The uid is written into the shared map, so it stays in every later request.
        requestParams["uid"] = SPUtils.getUid()
        presenter.loadClassifications(requestParams, true)
    }

    private fun initView() {
        findViewById<ImageView>(R.id.imgtoseach)
            .setOnClickListener {
                startCoachCourseSearch()
            }

        findViewById<SmartRefreshLayout>(R.id.srlRefresh)
            .setOnRefreshLoadmoreListener(this)

        // The second argument is false, which tells DelegateAdapter that the sub-adapters do not
        // share item types.
        layoutManager = VirtualLayoutManager(this)
        delegateAdapter = DelegateAdapter(layoutManager, false)

        val rvView = findViewById<RecyclerView>(com.lornenex.gdmap.R.id.rvList)
        val viewPool = RecyclerView.RecycledViewPool()
        // Pool limits per view type: types 0 to 3 each keep one recycled view, and type 4 keeps
        // ten.
        viewPool.setMaxRecycledViews(0, 1)
        viewPool.setMaxRecycledViews(1, 1)
        viewPool.setMaxRecycledViews(2, 1)
        viewPool.setMaxRecycledViews(3, 1)
        viewPool.setMaxRecycledViews(4, 10)
        rvView.layoutManager = layoutManager
        rvView.setRecycledViewPool(viewPool)
        rvView.adapter = delegateAdapter

    }
    /**
     * Builds a new category picker on each call. Confirming a choice updates the filter bar's
     * text, courseType and typeText, then reloads the list from page 1.
     */
    private fun select(list: List<ItemData>) {
        val pickview = OptionsPickerBuilder(
            activity
        ) { options1: Int, option2: Int, options3: Int, v: View? ->
            specialAdapter.typeStr = list[options1].item ?: ""
            courseType = list[options1].item ?: ""
            typeText = list[options1].item ?: ""
            // Page is reset so that the new filter starts from the first page, and
            // loadCourses(true) replaces the list instead of appending to it.
            page = 1
            loadCourses(true)
            specialAdapter.notifyDataSetChanged()
        }
            .setSubmitText("确定")
            .setCancelText("取消").build<ItemData>()
        pickview.setPicker(list)
        pickview.show()
    }

    /**
     * 城市
     */
    private fun showRegionPicker(data: MutableList<String?>) {
        // Dismisses a region picker that is still showing, so that only one is on screen at a
        // time.
        if (pickerView != null && pickerView?.isShowing() == true) {
            pickerView?.dismiss();
            pickerView = null
        }
        pickerView= OptionsPickerBuilder(
            activity
        ) { options1: Int, option2: Int, options3: Int, v: View? ->
            specialAdapter.cityStr = data[options1] ?: ""
            // tag1 stores the position as a string. For example, picking the third region sends
            // tag_1 = "2".
            regionIndex = options1.toString()
            tag1 = options1.toString()
            regionText = data[options1].toString()
            page = 1
            loadCourses(true)
            specialAdapter.notifyDataSetChanged()
        }
            .setSubmitText("确定")
            .setCancelText("取消").build()
        pickerView?.setPicker(data)
        pickerView?.show()
    }

    /**
     * 筛选
     */
    private fun showSortPicker(data: MutableList<String?>) {
        // Works like the region picker but for sorting. Picking the second entry sets tag2 to "1"
        // and reloads from page 1.
        val pickview = OptionsPickerBuilder(
            activity
        ) { options1: Int, option2: Int, options3: Int, v: View? ->
            specialAdapter.sort = data[options1] ?: ""
            sortIndex = options1.toString()
            tag2 = options1.toString()
            sortText = data[options1].toString()
            page = 1
            loadCourses(true)
            specialAdapter.notifyDataSetChanged()
        }
            .setSubmitText("确定")
            .setCancelText("取消").build<String?>()
        pickview.setPicker(data)
        pickview.show()
    }


    override fun showEmpty() {
        super.showEmpty()
    }

    /**
     * Opens the share dialog only once showClassification has supplied share_data.
     */
    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)

        shareBean?.let {
            ShareUtils.showShareDialog(this, it)
        }

    }

    override fun showCourseData(list: List<CourseDataList>?) {
        super.showCourseData(list)
    }

    /**
     * Rebuilds the screen in this order: banner, five-column nav grid, spacer and title bar, new
     * courses, filter bar, course list. Each section is added only when its data is present. The
     * filter bar, the course list and the first course request all depend on zxkc_data being
     * non-null.
     */
    override fun showClassification(classification: CoachClassificationRsp) {
        super.showClassification(classification)

        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setTitle(classification.title ?: "")

        shareBean = classification.share_data

        // Clearing first stops a refresh from stacking a second copy of every section.
        delegateAdapter.clear()

        val dp15 = DisplayUtil.dip2px(activity, 15)
        val dp8 = DisplayUtil.dip2px(activity, 8)
        val dp10 = DisplayUtil.dip2px(activity, 10)

        classification.top_ad_data?.let {
            var bannerHelper = LinearLayoutHelper()
            bannerHelper.marginTop = dp10
            topBannerAdapter = CoachSpecialTopBannerAdapter(
                this,
                bannerHelper,
                R.layout.item_coach_special_banner,
                it
            )
            // The banner takes a single row and shows all of top_ad_data inside it.
            topBannerAdapter.itemCount = 1
            delegateAdapter.addAdapter(topBannerAdapter)
        }

        classification.item_data?.let {
            var topNavHelper = GridLayoutHelper(5)
            topNavHelper.spanCount = 5
            topNavHelper.hGap = dp10
            topNavHelper.vGap = dp10
            topNavHelper.paddingLeft = dp15
            topNavHelper.paddingRight = dp15
            topNavHelper.paddingBottom = dp8
            topNavHelper.marginTop = dp8
            // Five equal weights of 20, so each column takes a fifth of the width.
            topNavHelper.setWeights(floatArrayOf(20f, 20f, 20f, 20f, 20f))
            // A "更多" entry is appended to the response's own list. A click on it is detected by
            // that label and opens the skill item page instead of a classification.
            it.add(ItemDatas("更多",""))
            topNavAdapter = CoachSpecialTopNavAdapter(
                this,
                topNavHelper,
                R.layout.item_coach_special_top_nav,
                it
            )
            topNavAdapter.setOnItemClickListener { adapter, view, position ->
                if (it[position].item == "更多"){
                    trackEvent(this,"0414_middle_sports_more")
                    startSkillItemActivity()
                    return@setOnItemClickListener
                }
                trackEvent(this,"0414_middle_sports_1")
                openClassification(it[position].item?: "")
            }
            delegateAdapter.addAdapter(topNavAdapter)
        }

        if (classification.zxkc_data != null) {
            // The spacer and title bar are added only when tag_data has at least one entry.
            if (classification.zxkc_data?.tag_data != null && classification.zxkc_data?.tag_data?.size?: 0 >0) {
                var blankHelper = LinearLayoutHelper()
                blankHelper.marginTop = dpToPx(this@CoachSpecialActivity,10)
                delegateAdapter.addAdapter(CardVlayoutAdapter(this@CoachSpecialActivity, blankHelper, 1))

                var titleBarHelper = LinearLayoutHelper()
                titleBarHelper.marginTop = dpToPx(this@CoachSpecialActivity,20)
                titleBarAdapter = CoachSpecialItemTitleBarAdapter(
                    this@CoachSpecialActivity,
                    titleBarHelper,
                    R.layout.item_coach_title_bar_specil,
                    1
                )
                titleBarAdapter.courseData = classification.zxkc_data
                titleBarAdapter.setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.tvSubtitle) {
                        var huatiData = classification.zxkc_data?.tag_huati_data!![0]
                        trackEvent(this,"0414_middle_topic")
                        FocusLink.handleAction(this@CoachSpecialActivity, huatiData.action, huatiData.action_id,"")
                    }
                    if (view.id == R.id.tvMore) {
                        trackEvent(this,"0414_middle_corese_list")
                        FocusLink.handleAction(this@CoachSpecialActivity, classification.zxkc_data?.action, "","")
                    }
                }
                delegateAdapter.addAdapter(titleBarAdapter)
            }

            classification.zxkc_data?.tag_data?.let {
                var courseHelper = LinearLayoutHelper()
                courseHelper.paddingLeft = dpToPx(this@CoachSpecialActivity,8)
                // The last constructor argument is 1, and setData supplies the items.
                newCourseAdapter = CoachNewCourseAdapter(this@CoachSpecialActivity,courseHelper, R.layout.item_coach_new_course, 1)
                newCourseAdapter.setData(it)
                newCourseAdapter.setOnItemClickListener { adapter, view, position ->
                    var data = it[position]
                    trackEvent(this,"0414_middle_corese_details")
                    FocusLink.handleAction(activity, data.action, data.action_id, data.action_text)
                }
                delegateAdapter.addAdapter(newCourseAdapter)
            }
            // The current labels are handed to the rebuilt filter bar, so a refresh keeps showing
            // the chosen filters.
            var speciaHelper = LinearLayoutHelper()
            specialAdapter = CoachSpecialAdapter(
                this@CoachSpecialActivity,
                speciaHelper,
                R.layout.item_coach_special_check,
                1
            )
            specialAdapter.sort = sortText
            specialAdapter.cityStr = regionText
            specialAdapter.typeStr = typeText
            specialAdapter.setOnItemChildClickListener { adapter, view, position ->

                when (view.id) {
                    // The region picker opens from the location callback, after permission and a
                    // position have been obtained.
                    R.id.tvCity -> {
                        requestLocation(true)
                    }

                    com.alranex.recruit.R.id.tvSort -> {
                        // Nothing happens until a first course page has supplied the sort options.
                        tagData2?.let {
                            showSortPicker(it as MutableList<String?>)
                        }
                    }

                    R.id.tvType -> {
                        // Nothing happens until showSkillItem has supplied the categories.
                        itemTypes?.let {
                            select(it)
                        }
                    }
                }

            }
            delegateAdapter.addAdapter(specialAdapter)

            var dp = DisplayUtil.dip2px(activity, 15)
            val listHelper = LinearLayoutHelper()
            listHelper.marginRight = dp
            listHelper.marginLeft = dp
            courseListAdapter =
                CoachCourseListSpecialAdapter(this@CoachSpecialActivity, listHelper, R.layout.item_coach_special_list, 1)
            delegateAdapter.addAdapter(courseListAdapter)
            // The first course request is made only after courseListAdapter exists to receive it.
            loadCourses(true)
        }
    }

    override fun showSkillItem(rsp: SkillItemRsp) {
        super.showSkillItem(rsp)
        // The "全部类别" entry is prepended, and loadCourses turns it into an empty course_type.
        itemTypes = rsp.item_data?.toMutableList()
        itemTypes?.add(0, ItemData("全部类别"))
    }

    /**
     * Handles each course page. Filter options are refreshed only on page 1, courses are handed to
     * the list adapter with the current page, and the refresh layout's load-more state follows the
     * page size.
     */
    override fun showCourseListIndex(rsp: CoachCourseListIndexRsp) {
        super.showCourseListIndex(rsp)
        // 列表索引
        if (page == 1) {
            // The region and sort choices are taken only from the first page's response. They
            // keep the chosen filters, or fall back to the first entry, which is index "0".
            tagData1 = rsp.tag_data_1
            tagData2 = rsp.tag_data_2
            tagData1?.let {
                if (it.isNotEmpty()) {
                    // The stored index is kept if it fits the new list, and otherwise falls back
                    // to 0. For example, tag1 "" gives 0, "2" with five entries stays 2, and "5"
                    // with three entries gives 0.
                    val i = tag1.toIntOrNull()?.takeIf { n -> n < it.size } ?: 0
                    regionText = it[i] ?: ""
                    regionIndex = it[i] ?: ""
                    tag1 = i.toString()
                }
            }
            tagData2?.let {
                if (it.isNotEmpty()) {
                    val i = tag2.toIntOrNull()?.takeIf { n -> n < it.size } ?: 0
                    sortText = it[i] ?: ""
                    sortIndex = it[i] ?: ""
                    tag2 = i.toString()
                }
            }
        }
        // Null data leaves the list untouched. Otherwise the adapter gets the items together with
        // the page number.
        rsp.course_data?.let {
            courseListAdapter.loadCourses(it, page)
        }

        // Fewer than 10 items counts as the last page, so load-more is turned off. Null data also
        // lowers the page, so page 3 returning null leaves page at 2.
        if (rsp.course_data == null || (rsp.course_data?.size ?: 0) < 10) {
            if (rsp.course_data == null) {
                page -= 1
            }
            findViewById<SmartRefreshLayout>(R.id.srlRefresh)
                .setEnableLoadmore(false)
        } else {
            findViewById<SmartRefreshLayout>(R.id.srlRefresh)
                .setEnableLoadmore(true)
        }

        var refreshLayout : SmartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.srlRefresh)
        // A null or empty page shows the no-more-data state. Any page with items clears it again.
        if (rsp.course_data.isNullOrEmpty()) {
            refreshLayout.finishLoadmoreWithNoMoreData()
        } else {
            refreshLayout.resetNoMoreData()
        }
        // Both finish calls run, so whichever gesture started the request, refresh or load-more,
        // is ended.
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadmore()

    }


}
