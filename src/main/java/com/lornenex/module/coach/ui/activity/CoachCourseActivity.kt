/*
 * Shows a paged list of training courses with a banner, a filter bar for region, sort and type,
 * and pull-to-refresh and load-more. Three vlayout adapters are stacked in one DelegateAdapter:
 * banner, filter bar, then course list. Choosing a filter, refreshing or loading more updates the
 * page and filter fields, and loadCourses copies them into one request map for the presenter. The
 * presenter answers through showCourseListIndex and showSkillItem. A page-1 response also fills
 * the banner, share data, title and the region and sort options that the pickers need.
 */
package com.lornenex.module.coach.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.coach.adapter.CoachCourseTopBannerAdapter
import com.lornenex.module.coach.adapter.special.CoachCourseListSpecialAdapter
import com.lornenex.module.coach.adapter.special.CoachSpecialAdapter
import com.lornenex.module.coach.model.CoachCourseListIndexRsp
import com.lornenex.module.coach.model.ItemData
import com.lornenex.module.coach.model.SkillItemRsp
import com.lornenex.module.coach.model.TopAdData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.lornenex.sporteducation.jigou_list.utils.getLocation
import com.lornenex.sporteducation.utils.ShareUtils
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.umeng.analytics.MobclickAgent

//培训课程
@StabilityInferred(parameters = 0)
class CoachCourseActivity() :
    RootActivity<CoachSpecialView, CoachCoachSpecialPresenter>(), CoachSpecialView,
    OnRefreshLoadmoreListener, AndroidExtensions by AndroidExtensionsImpl() {
    /**
     * Created in initView. setupAdapters adds the banner, filter bar and list adapters in that
     * order, which fixes their order on screen.
     */
    private lateinit var layoutManager: VirtualLayoutManager
    private lateinit var delegateAdapter: DelegateAdapter
    private var shareBean: ShareBean? = null
    /**
     * Region (tagData1) and sort (tagData2) option lists, set only from a page-1 response; while
     * null, tapping city or sort opens no picker.
     */
    private var tagData1: List<String>? = null
    private var tagData2: List<String>? = null
    private lateinit var topBannerAdapter: CoachCourseTopBannerAdapter
    private lateinit var specialAdapter: CoachSpecialAdapter
    private lateinit var courseListAdapter: CoachCourseListSpecialAdapter
    /**
     * Course type options from showSkillItem with "全部类别" inserted first; null until that response
     * arrives, so the type picker stays closed.
     */
    private var typeItems: MutableList<ItemData>? = null
    private var pickerView: OptionsPickerView<String>? = null
    /**
     * One map reused for every request; loadCourses overwrites all its keys each time, so no stale
     * values remain.
     */
    private val requestParams: MutableMap<String, String> = mutableMapOf()
    /**
     * One-based page number: set to 1 by refresh and by every filter choice, and incremented by
     * load-more.
     */
    private var page: Int = 1
    private var courseType = ""
    private var regionIndex = ""
    private var sortIndex = ""
    /**
     * Hold the chosen picker position as a string, sent as tag_1 and tag_2; choosing the third
     * entry gives "2". Both are empty until the user picks.
     */
    private var regionId = ""
    private var sortId = ""
    /**
     * Filled only when locateCity gets a location; until then empty strings are sent.
     */
    private var lat = ""
    private var lng = ""
    private var city = ""
    /**
     * Default labels shown in the filter bar before any choice.
     */
    private var sortName = "智能排序"
    private var regionName = "全国"
    private var typeName = "全部类别"

    private val topAdList = mutableListOf<TopAdData>()

    private fun showRegionPicker(list: List<String>) {
        // The region picker is kept in a field so a picker still showing is dismissed before a new
        // one is built, keeping only one open.
        if (pickerView?.isShowing() == true) {
            pickerView?.dismiss()
            pickerView = null
        }
        pickerView = OptionsPickerBuilder(
            activity
        ) { options1: Int, _, _, _ ->
            specialAdapter.cityStr = list[options1]
            regionIndex = options1.toString()
            regionId = options1.toString()
            regionName = list[options1]
            page = 1
            loadCourses(true)
            specialAdapter.notifyDataSetChanged()
        }.setSubmitText("确定").setCancelText("取消").build<String>().also {
            it.setPicker(list)
            it.show()
        }
    }

    private fun showSortPicker(list: List<String>) {
        OptionsPickerBuilder(
            activity
        ) { options1: Int, _, _, _ ->
            specialAdapter.sort = list[options1]
            sortIndex = options1.toString()
            sortId = options1.toString()
            sortName = list[options1]
            page = 1
            loadCourses(true)
            specialAdapter.notifyDataSetChanged()
        }.setSubmitText("确定").setCancelText("取消").build<String>().also {
            it.setPicker(list)
            it.show()
        }
    }

    override fun initViews() {
        // initView must run before setupAdapters because it creates delegateAdapter; requests
        // start last because their callbacks use the adapters.
        initTitleBarListener(findViewById(com.lornenex.gdmap.R.id.titleBar))
        noStatusImmersionBar(false, false)
        initView()
        setupAdapters()
        requestFilters()
        loadCourses(true)
        MobclickAgent.onEvent(this, "0414_corese_list")
    }

    private fun initView() {
        findViewById<View>(R.id.tv_toseach).setOnClickListener {
            startCoachCourseSearch()
        }

        // The activity itself handles both refresh and load-more.
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnRefreshLoadmoreListener(this)
        layoutManager = VirtualLayoutManager(this)
        delegateAdapter = DelegateAdapter(layoutManager, false)
        val recyclerView = findViewById<View>(com.lornenex.gdmap.R.id.rvList) as RecyclerView
        val viewPool = RecyclerView.RecycledViewPool()
        // View types 0 to 3 keep at most one recycled view each, and type 4 keeps up to ten.
        viewPool.setMaxRecycledViews(0, 1)
        viewPool.setMaxRecycledViews(1, 1)
        viewPool.setMaxRecycledViews(2, 1)
        viewPool.setMaxRecycledViews(3, 1)
        viewPool.setMaxRecycledViews(4, 10)
        recyclerView.layoutManager = layoutManager
        recyclerView.setRecycledViewPool(viewPool)
        recyclerView.adapter = delegateAdapter
    }

    private fun setupAdapters() {
        //banner
        topBannerAdapter = CoachCourseTopBannerAdapter(
            this,
            LinearLayoutHelper(),
            R.layout.item_coach_course_banner,
            topAdList
        )
        // The banner section starts with no rows; showCourseListIndex sets one row when page-1
        // data carries top_ad_data.
        topBannerAdapter.setItemCount(0)
        delegateAdapter.addAdapter(topBannerAdapter)
        //城市、排序
        val spHelper = LinearLayoutHelper()
        spHelper.setBgColor(Color.WHITE)
        specialAdapter = CoachSpecialAdapter(
            this,
            spHelper,
            R.layout.item_coach_special_check, 1
        )
        specialAdapter.sort = sortName
        specialAdapter.cityStr = regionName
        specialAdapter.typeStr = typeName
        // Filter bar clicks are routed by view id. City first asks for a location, then opens the
        // region picker; sort and type open only once their options exist.
        specialAdapter.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
                R.id.tvCity -> {
                    locateCity(true)
                }

                com.alranex.recruit.R.id.tvSort -> {
                    tagData2?.let { showSortPicker(it) }
                }

                R.id.tvType -> {
                    if (typeItems != null) {
                        select(typeItems!!)
                    }
                }

            }
        }
        delegateAdapter.addAdapter(specialAdapter)
        //列表
        val padding = DisplayUtil.dip2px(activity, 15)
        val listHelper = LinearLayoutHelper()
        listHelper.setBgColor(Color.WHITE)
        listHelper.paddingRight = padding
        listHelper.paddingLeft = padding
        courseListAdapter = CoachCourseListSpecialAdapter(
            this,
            listHelper,
            R.layout.item_coach_special_list, 1
        )
        delegateAdapter.addAdapter(courseListAdapter)
    }

    private fun select(list: List<ItemData>) {
        OptionsPickerBuilder(activity
        ) { options1: Int, _, _, _ ->
            val courseTypes = list[options1].item
            specialAdapter.typeStr = courseTypes ?: ""
            courseType = courseTypes ?: ""
            typeName = courseTypes ?: ""
            page = 1
            loadCourses(true)
            specialAdapter.notifyDataSetChanged()
        }.setSubmitText("确定").setCancelText("取消").build<ItemData>().also {
            it.setPicker(list)
            it.show()
        }

    }

    private fun loadCourses(isShowDialog: Boolean) {
        // Choosing the first type entry sets courseType to "全部类别"; it is cleared here so an empty
        // course_type goes to the server, while typeName keeps the label.
        if (courseType == "全部类别") {
            courseType = ""
        }
        val localString = SPUtils.getUid()
        requestParams["uid"] = localString
        requestParams["page"] = page.toString()
        requestParams["course_type"] = courseType
        requestParams["tag_1"] = regionId
        requestParams["tag_2"] = sortId
        requestParams["lat"] = lat
        requestParams["lng"] = lng
        requestParams["city"] = city
        // Relies on createPresenter having set the presenter; a null presenter throws here.
        presenter!!.loadCourseList(requestParams, isShowDialog)
    }

    @SuppressLint("CheckResult")
    private fun locateCity(isShowDialog: Boolean) {
        // With no location, showNeedLo is called and no picker opens. Otherwise the coordinates
        // and city are stored for later requests, with missing lat or lng kept as empty strings,
        // and the region picker opens if its options have arrived.
        getLocation { bean: JiGouChooseAddressBean? ->
            if (bean == null) {
                showNeedLo()
            } else {
                lat = bean.latLng?.lat ?: ""
                lng = bean.latLng?.lng ?: ""
                city = bean.city
                tagData1?.let { showRegionPicker(it) }
            }
        }
    }

    private fun requestFilters() {
        presenter!!.loadSkills()
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // The page advances before the request; pull gestures load without the dialog.
        page++
        loadCourses(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        loadCourses(false)
    }

    override fun createPresenter() {
        presenter = CoachCoachSpecialPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_main_course_activity1
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // Sharing does nothing until a page-1 response has set shareBean.
        shareBean?.let { ShareUtils.showShareDialog(this, it) }
    }

    override fun showCourseListIndex(rsp: CoachCourseListIndexRsp) {
        super<CoachSpecialView>.showCourseListIndex(rsp)
        // Banner, share data, filter options and title are replaced only on page 1; later pages
        // only add courses.
        if (page == 1) {
            topAdList.clear()
            topBannerAdapter.setItemCount(0)
            shareBean = rsp.share_data
            tagData1 = rsp.tag_data_1
            tagData2 = rsp.tag_data_2
            findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setTitle(rsp.title ?: "")
            //第一页刷新banner
            rsp.top_ad_data?.let {
                topAdList.addAll(it)
                topBannerAdapter.setItemCount(1)
            }
        }
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.srlRefresh)
        val courseData = rsp.course_data
        // A null or empty course list on any page stops further load-more. A non-empty one
        // re-enables it, which matters after a refresh that follows a no-more-data state.
        if (courseData == null || courseData.isEmpty()) {
            refreshLayout.finishLoadmoreWithNoMoreData()
        } else {
            refreshLayout.resetNoMoreData()
        }
        // Both indicators are finished on every response, whichever gesture started it.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmore()

        topBannerAdapter.notifyDataSetChanged()
        // A null course list is passed as an empty list, together with the current page.
        courseListAdapter.loadCourses(courseData ?: mutableListOf(), page)
        // The empty-state image shows only when page 1 leaves the adapter's list empty; any later
        // page hides it.
        if (page == 1 && courseListAdapter.courseList.isEmpty()) {
            findViewById<ImageView>(R.id.imgKongde).show()
        } else {
            findViewById<ImageView>(R.id.imgKongde).gone()
        }
    }

    override fun showSkillItem(rsp: SkillItemRsp) {
        super<CoachSpecialView>.showSkillItem(rsp)
        // toMutableList makes a new list, so inserting "全部类别" at index 0 leaves the response list
        // unchanged. Picker position 0 then means all types.
        typeItems = rsp.item_data?.toMutableList()
        typeItems?.add(0, ItemData("全部类别"))
    }

}
