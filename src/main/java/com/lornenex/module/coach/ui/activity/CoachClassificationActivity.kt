/*
 * Shows a paged list of coaches for one item by stacking several vlayout sub-adapters inside one
 * DelegateAdapter on a single RecyclerView. initViews seeds the shared params map from the stored
 * location and requests data through initData, and the presenter answers in showCoachList. A first
 * page at city scope clears and rebuilds the stack (banner, course title and list, hot topic, sort
 * bar), while every page appends its own coach grid. When a response holds fewer than 15 coaches,
 * handleNoData widens the scope through source and requests page 1 again.
 */
package com.lornenex.module.coach.ui.activity

import android.Manifest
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
import com.lornenex.common.changeCity
import com.lornenex.common.setClick
import com.lornenex.module.coach.adapter.classification.CoachClassificationHotTopicAdapter
import com.lornenex.module.coach.adapter.classification.CoachClassificationSortAdapter
import com.lornenex.module.coach.adapter.classification.CoachClassificationTopBannerAdapter
import com.lornenex.module.coach.adapter.classification.CoachNodataAdapter
import com.lornenex.module.coach.adapter.classification.CoachProblemGroupAdapter
import com.lornenex.module.coach.adapter.main.CoachHotsAdapter
import com.lornenex.module.coach.adapter.main.CoachItemTitleBarAdapter
import com.lornenex.module.coach.adapter.main.CoachNewCourseAdapter
import com.lornenex.module.coach.model.CoachHollFameBean
import com.lornenex.module.coach.model.HuatiData
import com.lornenex.module.coach.model.SkillItemCoachListRsp
import com.lornenex.module.coach.model.TagData
import com.lornenex.module.coach.model.TopAdData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.lornenex.sporteducation.jigou_list.utils.GetLocationUtils
import com.lornenex.sporteducation.jigou_list.utils.getLocalLocationBean
import com.lornenex.sporteducation.utils.ShareUtils
import com.lornenex.gdmap.R as GdmapR
import com.lornenex.netlib.R as NetlibR
import com.permissionx.guolindev.PermissionX
import kotlinx.android.synthetic.main.activity_main_coach_classification.*

class CoachClassificationActivity : RootActivity<CoachClassificationView, CoachClassificationPresenter>(), CoachClassificationView {

    private lateinit var virtualLayoutManager: VirtualLayoutManager
    private lateinit var delegateAdapter: DelegateAdapter
    // Response of the last city-scope first page, kept so the sort bar can read its tag list and
    // coach-level action after later pages arrive.
    private var coachListRsp: SkillItemCoachListRsp? = null
    // Created in initAdapters on each rebuild; showCoachList may remove it from the stack when
    // there are no new courses.
    lateinit var titleBarAdapter: CoachItemTitleBarAdapter
    private lateinit var topBannerAdapter: CoachClassificationTopBannerAdapter
    private lateinit var courseAdapter: CoachNewCourseAdapter
    private lateinit var hotTopicAdapter: CoachClassificationHotTopicAdapter
    private lateinit var sortAdapter: CoachClassificationSortAdapter

    // Topic list handed to every appended problem-group row; it only changes when a response
    // carries huati_data, so earlier topics carry over to pages without any.
    private var topicList: List<HuatiData>? = null
    var locationBean: JiGouChooseAddressBean? = null

    // Request body built up in place: the location code writes city and province, and initData
    // adds uid, item, tag, page and source before each request.
    private val params: LinkedHashMap<String, String> = linkedMapOf()
    private val topAdList = ArrayList<TopAdData>()
    // Null until the first rebuild reads the layout's top margin, so later toggles can restore the
    // layout value rather than a pushed-down one.
    private var slDefaultTopMargin: Int? = null
    private var item = ""
    // One-based page number; load-more raises it, and refreshes, scope changes and tag picks reset
    // it to 1.
    private var pageIndex = 1
    private var selectedTag: String = ""
    // Search scope: "" is the city, "1" the province and "2" nationwide, as set by handleNoData;
    // only "" lets showCoachList rebuild the header stack.
    var source = ""
    private var sortPage = 1
    var city = ""
    // Index of the picked tag as a string, sent as the "tag" parameter; "0" is the first tag.
    private var tagIndex = "0"
    override fun createPresenter() {
        presenter = CoachClassificationPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_main_coach_classification
    }

    override fun initViews() {
        // Falls back to an empty item when the intent carries no "ITEM" extra.
        item = intent?.getStringExtra("ITEM") ?: ""
        val bar = findViewById<TitleBar>(GdmapR.id.titleBar)
        initTitleBarListener(bar)
        noStatusImmersionBar(false, false)
        initView()
        sl.setEnableAutoLoadmore(true)
        // The refresh spinner is stopped at once, and the real work is a fresh page-1 request
        // whose response rebuilds the list.
        sl.setOnRefreshListener { layout ->
            layout.finishRefresh()
            // Once startup has written city and province into params, this test holds, so a
            // refresh also returns to city scope and the rebuild condition in showCoachList is
            // met.
            if (params.containsKey("city") && params.containsKey("province")) {
                source = ""
            }
            pageIndex = 1
            initData()
        }
        sl.setOnLoadmoreListener { layout ->
            layout.finishLoadmore()
            // Asks for the next page; if it comes back empty, addHotCoachGrid steps pageIndex back
            // so the same page is asked for again next time.
            pageIndex++
            initData()
        }

        // The stored location seeds city and province before any request, with empty strings when
        // nothing is stored.
        locationBean = getLocalLocationBean()
        params["city"] = locationBean?.city ?: ""
        params["province"] = locationBean?.province ?: ""
        // With fine-location permission, changeCity gets the current city and a callback that
        // rereads the stored location and reloads page 1 at city scope, while the list is loaded
        // right away without waiting for that callback.
        if (PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            changeCity(params["city"]) {
                locationBean = getLocalLocationBean()
                locationBean?.let {
                    params["city"] = it.city ?: ""
                    params["province"] = it.province ?: ""
                    if (params.containsKey("city") && params.containsKey("province")) {
                        source = ""
                    }
                    pageIndex = 1
                    initData()
                }
            }
            initData()

        } else {
            // Without permission only the stored location is used.
            initData()
        }
    }

    // Writes the per-request fields into the shared params each time, so any earlier change to
    // city, province, tag, page or source goes into the next request.
    private fun initData() {
        val uid = SPUtils.getUid()
        params["uid"] = uid
        params["item"] = item
        params["tag"] = tagIndex
        params["page"] = "$pageIndex"
        params["source"] = source
        presenter.loadSkillItemCoachList(params, true)
    }

    private fun initView() {
        findViewById<ImageView>(R.id.img_toseach).setOnClickListener {
            startCoachSearchActivity()
        }
        virtualLayoutManager = VirtualLayoutManager(this)
        delegateAdapter = DelegateAdapter(virtualLayoutManager, false)
        val rvList=findViewById<RecyclerView>(GdmapR.id.rvList)
        val viewPool = RecyclerView.RecycledViewPool()

        // Each view type gets its own pool limit: types 0 to 3 keep no spare views, type 4 keeps
        // up to 10 and type 5 up to 20.
        viewPool.setMaxRecycledViews(0, 0)
        viewPool.setMaxRecycledViews(1, 0)
        viewPool.setMaxRecycledViews(2, 0)
        viewPool.setMaxRecycledViews(3, 0)
        viewPool.setMaxRecycledViews(4, 10)
        viewPool.setMaxRecycledViews(5, 20)

        rvList.setRecycledViewPool(viewPool)
        rvList.layoutManager = virtualLayoutManager
        rvList.adapter = delegateAdapter
        findViewById<RecyclerView>(GdmapR.id.rvList).isNestedScrollingEnabled = true
    }
    override fun showCoachList(rsp: SkillItemCoachListRsp) {
        super.showCoachList(rsp)
        // Only a city-scope first page rebuilds the header stack; scope-widening reloads also use
        // page 1 but have a non-empty source, so they append below the existing rows.
        if (pageIndex == 1 && source == "") {
            delegateAdapter.clear()
            initAdapters()
            coachListRsp = rsp
            topAdList.clear()
            rsp.top_ad_data?.apply {
                topAdList.addAll(this)
            }
            // Without top ads the list is pushed down 55dp. With ads the original margin is
            // restored.
            val layoutParams = sl.layoutParams as ConstraintLayout.LayoutParams
            // The margin is captured once, before the first change, so that the original value can
            // be restored.
            if (slDefaultTopMargin == null) {
                slDefaultTopMargin = layoutParams.topMargin
            }
            if (topAdList.isEmpty()) {
                layoutParams.topMargin = dpToPx(55)
            } else {
                layoutParams.topMargin = slDefaultTopMargin ?: layoutParams.topMargin
            }
            sl.layoutParams= layoutParams

            // The banner adapter shows one row holding all ads, or no row when the response has
            // none.
            if (rsp.top_ad_data.isNullOrEmpty().not()) {
                topBannerAdapter.setItemCount(1)
            } else {
                topBannerAdapter.setItemCount(0)
            }
            topBannerAdapter.notifyDataSetChanged()

            // With no new courses the "recommended courses" title row is dropped, while the course
            // adapter stays in the stack.
            if (rsp.newest_course_data.isNullOrEmpty()) {
                delegateAdapter.removeAdapter(titleBarAdapter)
            }
            rsp.newest_course_data?.run {
                courseAdapter.setData(this)
            }
            rsp.rmht_data?.apply {
                hotTopicAdapter.setHotTopicData(this)
            }
            // The sort bar is added after the header adapters, so it sits below them and above the
            // coach grids that follow.
            addSortAdapter()
            // Back, title and share handlers on the title bar are installed only when the response
            // carries share data.
            rsp.share_data?.apply {
                titleBar.setClick(l = {
                    finish()
                }, title = {

                }, r = {
                    ShareUtils.showShareDialog(this@CoachClassificationActivity, this)
                })
            }
        }

        // Every response, whatever its page or scope, appends a grid for its coaches.
        rsp.coach_data?.apply {
            if (rsp.huati_data != null) {
                topicList = rsp.huati_data
            }
            addHotCoachGrid(this)
        }
        // A short page also triggers widening; for example, a second city page with 9 coaches sets
        // source to "1" and reloads page 1 at province scope.
        if (rsp.coach_data.isNullOrEmpty() || rsp.coach_data!!.size < 15) {
            handleNoData()
        }
    }

    // Only forwards to the default handling of the view interface.
    override fun showHallOfFame(bean: CoachHollFameBean) {
        super.showHallOfFame(bean)
    }

    // The order of addAdapter calls sets the top-to-bottom order: banner, title bar, course list,
    // then hot topic.
    private fun initAdapters() {
        val helper = LinearLayoutHelper()

        topBannerAdapter = CoachClassificationTopBannerAdapter(this, helper, R.layout.item_coach_classifition_banner, topAdList)
        delegateAdapter.addAdapter(topBannerAdapter)

        titleBarAdapter = addTitleBarAdapter("推荐课程", "", -1)

        val helper12 = LinearLayoutHelper()
        helper12.setPaddingLeft(dpToPx(PADDING_DP))
        courseAdapter = CoachNewCourseAdapter(this, helper12, R.layout.item_coach_new_course, 1)
        delegateAdapter.addAdapter(courseAdapter)

        val helper121 = LinearLayoutHelper()
        hotTopicAdapter = CoachClassificationHotTopicAdapter(this, helper121, R.layout.item_coach_classifition_hot_topic, 1)
        // Maps clicks inside the hot-topic row to link actions: the show button uses the topic's
        // own action, and the two topic labels use the first and second entries of its tag_data.
        hotTopicAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = hotTopicAdapter.getHotTopicData()
            item?.let {
                when (view.id) {
                    R.id.btShow -> {
                        FocusLink.handleAction(activity, it.action, it.action_id, it.action_text)
                    }
                    R.id.tvTopicOne -> {
                        it.tag_data?.let { it1 -> FocusLink.handleAction(activity, it1[0].action, it1[0].action_id, it1[0].action_text) }
                    }
                    R.id.tvTopicTwo -> {
                        if (null != it.tag_data) {
                            it.tag_data?.let { it1 -> FocusLink.handleAction(activity, it1[1].action, it1[1].action_id, it1[1].action_text) }
                        }
                    }
                    else -> {

                    }
                }
            }
        }
        delegateAdapter.addAdapter(hotTopicAdapter)
    }

    // A new sort bar is created on every rebuild; selectedTag survives rebuilds, so a tag the user
    // picked stays shown.
    fun addSortAdapter() {
        val helper = LinearLayoutHelper()
        helper.setBgColor(ContextCompat.getColor(this, NetlibR.color.white))
        helper.setPaddingLeft(dpToPx(15))
        sortAdapter = CoachClassificationSortAdapter(this, helper, R.layout.item_coach_classifition_sort, 1)
        // With no tag picked yet, the first tag of the response is used, and the result stays
        // empty when the list is missing or empty.
        if (selectedTag.isEmpty()) {
            selectedTag = coachListRsp?.tag_data?.let {
                if (it.isEmpty() == true) {
                    selectedTag
                } else {
                    it[0]
                }
            } ?: ""
        }
        sortAdapter.sortOpenText = selectedTag
        delegateAdapter.addAdapter(sortAdapter)
        sortAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Switching to the city filter reuses a cached city or, failing that, fetches the
                // current location once; only params["city"] is replaced, and the reload at city
                // scope rebuilds the list.
                R.id.tvCity -> {
                    sortPage = 1
                    sortAdapter.type = 1
                    sortAdapter.notifyDataSetChanged()
                    if (city.isNotEmpty()) {
                        params["city"] = city
                        source = ""
                        pageIndex = 1
                        initData()
                    } else {
                        val getLocationUtils = GetLocationUtils()
                        getLocationUtils.getLocationPoiName(this) { bean: JiGouChooseAddressBean? ->
                            bean?.let {
                                city = it.city
                                params["city"] = it.city
                            }
                            // Reloads even when no location was returned, keeping the previous
                            // city in params.
                            source = ""
                            pageIndex = 1
                            initData()
                        }
                    }
                }
                R.id.tvCoachLevel -> {//教练水平
                    coachListRsp?.jlydj_data?.run {
                        FocusLink.handleAction(activity, this.action, this.action_id, this.action_text)
                    }
                }
                R.id.tvSortOpen -> {
                    val tagList = coachListRsp?.tag_data
                    tagList?.let { select(it) }
                }
            }
        }
    }

    // Opens a one-column picker over the tag list; confirming stores both the tag text for display
    // and its index for the request.
    private fun select(list: List<String>) {
        val typeBuilder: OptionsPickerView<String> = OptionsPickerBuilder(activity) { options1: Int, _: Int, _: Int, _: View? ->
            //返回的分别是三个级别的选中位置
            selectedTag = list[options1]
            // Picking the third tag, for example, sends tag "2".
            tagIndex = options1.toString()
            sortAdapter.sortOpenText = selectedTag
            sortAdapter.notifyDataSetChanged()
            // A new tag restarts paging at the city-level scope, so the list is rebuilt.
            source = ""
            pageIndex = 1
            initData()
        }.setSubmitText("确定").setCancelText("取消").build()
        typeBuilder.setPicker(list)
        typeBuilder.show()
    }

    // Adds a single title row with a 20dp top gap directly to the stack and returns it so the
    // caller can later remove it.
    private fun addTitleBarAdapter(title: String, moreTitle: String, moreRightIcon: Int): CoachItemTitleBarAdapter {
        val helper = LinearLayoutHelper()
        helper.setMarginTop(dpToPx(20))
        val adapter = CoachItemTitleBarAdapter(activity, helper, R.layout.item_coach_title_bar, 1)
        adapter.moreText = moreTitle
        adapter.title = title
        adapter.iconResId = moreRightIcon
        adapter.textDrawableResId = R.drawable.icon_coach_title_lef
        delegateAdapter.addAdapter(adapter)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            view.id
        }
        return adapter
    }

    // Each call appends its own grid plus a problem-group row, so every loaded page adds two
    // adapters to the stack.
    fun addHotCoachGrid(list: List<TagData>) {
        // An empty later page means the end was reached, so the page counter is undone and nothing
        // is added.
        if (pageIndex > 1 && list.isEmpty()) {
            pageIndex--
            return
        }
        val padding = DisplayUtil.dip2px(activity, 15)
        val diver = DisplayUtil.dip2px(activity, 8)
        val lifestyleHelper = GridLayoutHelper(3) // 3 columns
        lifestyleHelper.setBgColor(0xffffffff.toInt())
        lifestyleHelper.setPaddingLeft(padding)
        lifestyleHelper.setPaddingBottom(diver)
        // Pages after the first get an 8dp top gap to separate them from the grid above.
        if (pageIndex > 1) {
            lifestyleHelper.setMarginTop(diver)
        }
        // Three equal columns of about 33.3 percent each.
        lifestyleHelper.setWeights(floatArrayOf(100f / 3f, 100f / 3f, 100f / 3f))
        val adapter = CoachHotsAdapter(this, lifestyleHelper, R.layout.item_coach_hots, list)
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = list[position]
            FocusLink.handleAction(activity, data.action, data.action_id, data.action_text)
        }
        delegateAdapter.addAdapter(adapter)
        val adapter2 = CoachProblemGroupAdapter(this, LinearLayoutHelper().apply {
            setPaddingLeft(padding)
        }, R.layout.item_coach_probem_group, 1)
        adapter2.huatiList = topicList
        delegateAdapter.addAdapter(adapter2)
    }

    // 教练数量不足时，依次扩大到省份、全国范围查询
    fun handleNoData() {
        // Works on a copy so that the first check below can move straight on to the nationwide
        // step.
        var sourceTemp = source
        // When city equals province, the province step would repeat the same search, so scope "1"
        // is treated as already done; a short first page then goes straight to nationwide.
        if (source == "" && params.containsKey("city") && params.containsKey("province") && params["city"] == params["province"] && !params["city"].isNullOrEmpty()) {
            sourceTemp = "1"
            source = "1"
        }
        // Nothing widens when no city is known. Otherwise, for city A in province B, a short city
        // page adds a notice naming B and reloads page 1 at scope "1"; if that is short too, a
        // "全国" notice is added and scope "2" is loaded, after which no further step exists.
        if ((params["city"]?.length ?: 0) > 0) {
            if (sourceTemp == "") {
                sourceTemp = "1"
                source = "1"
                val adapter = CoachNodataAdapter(this, LinearLayoutHelper()).apply {
                    this.nodataText = params["province"] ?: ""
                }
                delegateAdapter.addAdapter(adapter)
                pageIndex = 1
                initData()
            } else if (sourceTemp == "1") {
                source = "2"
                val adapter = CoachNodataAdapter(this, LinearLayoutHelper()).apply {
                    this.nodataText = "全国"
                }
                delegateAdapter.addAdapter(adapter)
                pageIndex = 1
                initData()
            }
        }
    }

    companion object {
        private const val PADDING_DP = 8
    }
}
