/*
 * Builds one scrolling screen of stacked sections in a single RecyclerView driven by a vlayout
 * DelegateAdapter: a top ad, a recommended banner, a middle ad, a sticky filter row and a
 * three-column list. Loading happens in two steps. requestTopData fetches the header data, and
 * showTeenAgerListA fills the upper sections and the three filter option lists before calling
 * requestListData. That list page then reaches showTeenAgerListB, which replaces or extends
 * teenagerDataList. The three filter popups share the filter row's single SearchWhereEntity and
 * the projectId, areaId and sortId fields, and any selection resets page to 1 and reloads the
 * list.
 */
package com.lornenex.module.user_space.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.MarginLayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.lornenex.baselib.action.libaction.action.Action
import com.lornenex.baselib.action.libaction.action.SingleCall
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.common.SelectListDataEntity
import com.lornenex.baselib.widget.GradientScrollImp
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.utils.ArraySplitUtil
import com.lornenex.common.utils.LoginValid
import com.lornenex.common.utils.ScrollRecyViewUtils
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.common.widget.SelectListWindow
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseListEmptyAdapter
import com.lornenex.module.user_space.adapter.TeenagersBottomListAdapter
import com.lornenex.module.user_space.adapter.TeenagersListBannerAdapter
import com.lornenex.module.user_space.adapter.TeenagersListCenterBannerAdapter
import com.lornenex.module.user_space.adapter.TeenagersListTopAdAdapter
import com.lornenex.module.user_space.adapter.TeenagersSearchAdapter
import com.lornenex.module.user_space.adapter.updateFilterStyle
import com.lornenex.module.user_space.model.EventCareerListRsp
import com.lornenex.module.user_space.model.NoticeListDataRsp
import com.lornenex.module.user_space.model.OrgIdenInfoRsp
import com.lornenex.module.user_space.model.SearchWhereEntity
import com.lornenex.module.user_space.model.SkillLevelListRsp
import com.lornenex.module.user_space.model.TeenAgerListARsp
import com.lornenex.module.user_space.model.TeenAgerLsitBRsp
import com.lornenex.module.user_space.model.TeenagerData
import com.lornenex.module.user_space.model.TjTeenagerData
import com.lornenex.module.user_space.presenter.OrgSpacePresenter
import com.lornenex.module.user_space.view.OrgSpaceView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.ShareUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.umeng.analytics.MobclickAgent

/**
 * Action's call() is what jumpWithLogin hands to SingleCall, and GradientScrollViewItf's
 * titleViewColor receives the alpha computed by mGradientScrollImp, which is built with this
 * activity.
 */
class TeenagersListActivity : RootActivity<OrgSpaceView, OrgSpacePresenter>(),
    Action,
    OrgSpaceView,
    OnRefreshLoadmoreListener, GradientScrollImp.GradientScrollViewItf {
    private lateinit var layoutManager: VirtualLayoutManager
    private lateinit var delegateAdapter: DelegateAdapter
    /**
     * Last header response, which stays null until showTeenAgerListA runs, so call() and the share
     * button do nothing before then.
     */
    private var teenagerListRsp: TeenAgerListARsp? = null

    private lateinit var topAdAdapter: TeenagersListTopAdAdapter
    private lateinit var bannerAdapter: TeenagersListBannerAdapter
    private lateinit var centerBannerAdapter: TeenagersListCenterBannerAdapter
    private lateinit var searchAdapter: TeenagersSearchAdapter
    private lateinit var bottomListAdapter: TeenagersBottomListAdapter
    private lateinit var emptyAdapter: HigherEducationCourseListEmptyAdapter
    private lateinit var arraySplitUtil: ArraySplitUtil<TjTeenagerData>

    /**
     * Set before each list request: true makes showTeenAgerListB clear teenagerDataList before
     * adding the page, and false appends to it.
     */
    private var isRefresh = true

    /**
     * Rows shown in the grid; openTeenagerItem indexes this list by the clicked position, so it
     * must stay in step with what bottomListAdapter displays.
     */
    private val teenagerDataList = mutableListOf<TeenagerData>()
    /**
     * Sticky helper for the filter row; its isStickyNow state decides whether a filter click
     * scrolls first and where that filter's popup is anchored.
     */
    private val stickyHelper = StickyLayoutHelper()
    /**
     * Holds exactly one entry, the filter row's displayed labels; it is edited in place and then
     * searchAdapter is notified.
     */
    private val searchWhereList = mutableListOf<SearchWhereEntity>()
    private val projectList = mutableListOf<SelectListDataEntity>()
    /**
     * Each filter has its own popup, built on first use and then reused, so showSelectedPop sets
     * its callback and dismiss listener again on every show.
     */
    private val projectPop by lazy { SelectListWindow(this, 1, 0) }
    private val areaList = mutableListOf<SelectListDataEntity>()
    private val areaPop by lazy { SelectListWindow(this, 1, 0) }
    private val sortList = mutableListOf<SelectListDataEntity>()
    private val sortPop by lazy { SelectListWindow(this, 1, 0) }
    private val mGradientScrollImp by lazy {
        GradientScrollImp(this)
    }

    /**
     * 1-based page sent as the "page" parameter; refresh, retry and filter changes reset it to 1,
     * and load-more increments it.
     */
    private var page = 1
    /**
     * Filter ids sent as search_1 to search_3; they stay empty until showTeenAgerListA picks each
     * option list's first key_id as the default.
     */
    private var projectId = ""
    private var areaId = ""
    private var sortId = ""

    /**
     * Current filter labels, kept so a reopened popup can preselect the current choice through
     * setValue.
     */
    private var projectName = ""
    private var areaName = ""
    private var sortName = ""

    /**
     * Connects the RecyclerView to a VirtualLayoutManager and a DelegateAdapter. The sections are
     * added later by initAdapters, so this must run first.
     */
    private fun initView() {
        layoutManager = VirtualLayoutManager(this)
        delegateAdapter = DelegateAdapter(layoutManager, false)
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        val viewPool = RecyclerView.RecycledViewPool()
        // Caps the recycled-view cache per view type: one spare view for each of types 0 to 3 and
        // ten for type 4.
        viewPool.setMaxRecycledViews(0, 1)
        viewPool.setMaxRecycledViews(1, 1)
        viewPool.setMaxRecycledViews(2, 1)
        viewPool.setMaxRecycledViews(3, 1)
        viewPool.setMaxRecycledViews(4, 10)
        rvList.layoutManager = layoutManager
        rvList.setRecycledViewPool(viewPool)
        rvList.adapter = delegateAdapter
    }

    /**
     * Adds the sections in display order, and that order fixes adapter positions. With one item in
     * each of the first three sections, the filter row sits at position 3, which is where
     * onSearchItemChildClick scrolls.
     */
    private fun initAdapters() {
        topAdAdapter = TeenagersListTopAdAdapter(
            this, LinearLayoutHelper(), R.layout.item_teenagers_ad_top_group, 1
        )
        delegateAdapter.addAdapter(topAdAdapter)

        val helper:MarginLayoutHelper = LinearLayoutHelper()
        // A 15dp top margin separates the banner from the top ad above it.
        helper.marginTop = DisplayUtil.dip2px(this, 15)
        bannerAdapter = TeenagersListBannerAdapter(this, helper, R.layout.item_teenagers_banner_group, 1)
        delegateAdapter.addAdapter(bannerAdapter)

        centerBannerAdapter = TeenagersListCenterBannerAdapter(this, LinearLayoutHelper(), R.layout.item_teenagers_banner_pic, 1)
        delegateAdapter.addAdapter(centerBannerAdapter)

        // Placeholder entry with empty labels, so the filter row renders one item before the
        // header response fills projectName, areaName and sortName.
        searchWhereList.add(SearchWhereEntity("", "", ""))
        // With setStickyStart(true), the row pins to the start 70dp in once it is scrolled past,
        // and isStickyNow then reports true.
        stickyHelper.setOffset(DisplayUtil.dip2px(this, 70))
        stickyHelper.setStickyStart(true)
        searchAdapter = TeenagersSearchAdapter(
            this, stickyHelper, R.layout.item_teenager_search, searchWhereList
        )
        delegateAdapter.addAdapter(searchAdapter)

        val helper1 = GridLayoutHelper(3)
        helper1.marginTop = DisplayUtil.dip2px(this, 15)
        helper1.marginLeft = DisplayUtil.dip2px(this, 12)
        helper1.marginRight = DisplayUtil.dip2px(this, 12)
        // Three weights of 100/3 each give three columns of equal width inside the 12dp side
        // margins.
        helper1.setWeights(floatArrayOf(100f / 3, 100f / 3, 100f / 3))
        bottomListAdapter = TeenagersBottomListAdapter(
            this, helper1, R.layout.item_bottom_list, teenagerDataList
        )
        delegateAdapter.addAdapter(bottomListAdapter)

        val list1 = mutableListOf<String>()
        list1.add("kongbai")
        // emptyAdapter is built here but not added to delegateAdapter; showTeenAgerListB adds it
        // only when the list ends up empty.
        emptyAdapter = HigherEducationCourseListEmptyAdapter(
            this, LinearLayoutHelper(), R.layout.item_layout_empty, list1
        )
        // Retry restarts from page 1 with a progress indicator and reloads only the list, not the
        // header.
        emptyAdapter.setRetryListener(object : HigherEducationCourseListEmptyAdapter.OnRetryListener {
            override fun onRetry() {
                isRefresh = true
                page = 1
                requestListData(true)
            }
        })
    }

    /**
     * Must run after initAdapters, because it reads bottomListAdapter and searchAdapter, which are
     * lateinit and would throw if still unset.
     */
    private fun initListener() {
        initTitleBarListener(findViewById<TitleBar?>(R.id.titleBar))
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnRefreshLoadmoreListener(this)
        findViewById<TextView>(R.id.et_find_coach_search).setOnClickListener { v: View ->
            this.openSearchPage(
                this,
                v
            )
        }
        findViewById<RoundImageView>(R.id.btTeenagers).setOnClickListener { v: View ->
            this.onTeenagersBtnClick(
                this,
                v
            )
        }
        // Clicks on grid cells open that row's target through openTeenagerItem, using the
        // adapter-reported position.
        val bottomAdapter: BaseDelegeteAdapter<*> = bottomListAdapter
        bottomAdapter.setOnItemClickListener { adapter, view1, position ->
            this.onBottomItemClick(
                this,
                adapter,
                view1,
                position
            )
        }
        // Child clicks in the filter row come from the three filter labels, which
        // onSearchItemChildClick tells apart by view id.
        val adapter: BaseDelegeteAdapter<*> = searchAdapter
        adapter.setOnItemChildClickListener { adapter, view1, position ->
            this.onSearchItemChildClick(
                this,
                adapter,
                view1,
                position
            )
        }
    }

    /**
     * Opens the clicked filter's popup, or shows a toast when that filter has no options yet. When
     * the row is not sticky yet, it first smooth-scrolls to position 3 so the popup appears under
     * the filter row. The first option's name is passed as the popup title.
     */
    private fun onSearchItemChildClick(
        activity: TeenagersListActivity,
        adapter: BaseDelegeteAdapter<*>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            // The sort, project and area labels pass flags 3, 1 and 2, and showSelectedPop uses
            // the same flag to decide which name and id to read and update.
            R.id.tv_ai_sort -> if(activity.sortList.isNotEmpty()) {
                if (!stickyHelper.isStickyNow) {
                    ScrollRecyViewUtils.smoothMoveToPosition(
                        findViewById<RecyclerView?>(R.id.rvList),
                        3
                    )
                }
                val name = sortList[0].name
                showSelectedPop(
                    name,sortPop,activity.sortList,findViewById(R.id.tv_ai_sort),
                    findViewById(R.id.iv_ai_sort),3)
            } else {
                toast("暂无更多数据")
            }

            R.id.tv_all_choose -> if(activity.projectList.isNotEmpty()) {
                if (!stickyHelper.isStickyNow) {
                    ScrollRecyViewUtils.smoothMoveToPosition(
                        findViewById<RecyclerView?>(R.id.rvList),
                        3
                    )
                }
                showSelectedPop(projectList[0].name,projectPop,projectList,findViewById(R.id.tv_all_choose),
                    findViewById(R.id.iv_all_choose),1)

            } else {
                toast("暂无更多数据")
            }

            R.id.tv_around_myself -> if(activity.areaList.isNotEmpty()) {
                if (!stickyHelper.isStickyNow) {
                    ScrollRecyViewUtils.smoothMoveToPosition(
                        findViewById<RecyclerView?>(R.id.rvList),
                        3
                    )
                }
                showSelectedPop(areaList[0].name,areaPop,areaList,
                    findViewById(R.id.tv_around_myself), findViewById(R.id.iv_around_myself),2)

            } else {
                toast("暂无更多数据")
            }
        }
    }

    /**
     * The header request carries only uid; showTeenAgerListA ends by calling requestListData, so
     * the list request follows the header.
     */
    private fun requestTopData(needShowProgress: Boolean) {
        val param = mutableMapOf<String, String>()
        val userId: String = SPUtils.getUid()
        param.put("uid", userId)
        presenter.teenagerListA(param, needShowProgress)
    }

    /**
     * Sends the current filter ids and page. Before the header has set defaults, the three search
     * params are empty strings; after two load-mores from page 1, page is sent as "3".
     */
    private fun requestListData(needShowProgress: Boolean) {
        val param = mutableMapOf<String, String>()
        val userId: String = SPUtils.getUid()
        param.put("uid", userId)
        param.put("search_1", projectId)
        param.put("search_2", areaId)
        param.put("search_3", sortId)
        param.put("page", page.toString())
        presenter.loadTeenagerList(param, needShowProgress)
    }

    private fun openSearchPage(
        activity: TeenagersListActivity,
        view: View
    ) {
        activity.startShaoNianFindActivity()
    }

    private fun onTeenagersBtnClick(activity: TeenagersListActivity,view: View) {
        activity.jumpWithLogin()
    }

    private fun onBottomItemClick(
        activity: TeenagersListActivity,
        adapter: BaseDelegeteAdapter<*>,
        view: View,
        position: Int
    ) {
        activity.openTeenagerItem(position)
    }

    /**
     * index is the position reported by bottomListAdapter and is used directly into
     * teenagerDataList; the row's action, action_id and action_text are handed to
     * FocusLink.handleAction.
     */
    private fun openTeenagerItem(index: Int) {
        val itemJxList = teenagerDataList[index]
        FocusLink.handleAction(
            this,
            itemJxList.action,
            itemJxList.action_id,
            itemJxList.action_text
        )
    }

    /**
     * Builds a SingleCall with this activity as the Action and a LoginValid check, then proceeds;
     * call() holds the action itself.
     */
    private fun jumpWithLogin() {
        SingleCall.getInstance().setAction(this).addValid(LoginValid(this)).proceed()
    }

    /**
     * Shows a filter popup after a delay: 250ms when the row is not sticky, which leaves time for
     * the scroll started by the caller, and 150ms when it already is. flag picks the filter: 1 for
     * project, 2 for area, 3 for sort.
     */
    private fun showSelectedPop(
        title: String,
        pop: SelectListWindow,
        popData: MutableList<SelectListDataEntity>,
        textView: TextView,
        imageView: ImageView, flag:Int
    ) {
        var delay = 250
        if (stickyHelper.isStickyNow) {
            delay = 150
        }
        // Read before the delay, so the preselected value is the label that was current at click
        // time.
        var oldValue = ""
        when(flag){
            1 -> oldValue = projectName
            2 -> oldValue = areaName
            3 -> oldValue = sortName
        }
        val activity = this
        textView.postDelayed({
            pop.setSelectedData(popData)
            var anchorView: TextView? = null
            // Once the row is sticky, the popup hangs from the fixed popWindowView; otherwise it
            // hangs from the clicked label.
            if (activity.stickyHelper.isStickyNow) {
                anchorView = activity.findViewById<TextView?>(R.id.popWindowView)
            } else {
                anchorView = textView
            }
            pop.showPopupWindow(anchorView!!)
            pop.setTitle(title)
            pop.setValue(oldValue)
            //默认沒有標題
            pop.setShowTitleView(flag != 1)
            // Picking, for example, the second area option stores its name in
            // searchWhereList[0].areaName and areaName and its value in areaId. It then redraws
            // the filter row and reloads page 1 with a progress indicator.
            pop.setCallBack(object : SelectListWindow.CallBack {
                @SuppressLint("SetTextI18n")
                override fun onSelected(value: String, position: Int) {
                    pop.setValue(value)
                    when(flag){
                        1 -> {
                            activity.searchWhereList[0].projectName = value
                            activity.projectId = popData[position].value
                            projectName = value
                        }
                        2 -> {
                            activity.searchWhereList[0].areaName = value
                            activity.areaId = popData[position].value
                            areaName = value
                        }
                        3 -> {
                            activity.searchWhereList[0].sortName = value
                            activity.sortId = popData[position].value
                            sortName = value
                        }
                    }
                    activity.searchAdapter.notifyDataSetChanged()
                    isRefresh = true
                    page = 1
                    activity.requestListData(true)
                }

            })

            // Highlights the label and its arrow while the popup is open; the dismiss listener
            // below reverses this through restorePopArrow.
            textView.updateFilterStyle(
                arrayOf(textView), arrayOf(imageView), true
            )

            pop.setOnDismissListener {
                restorePopArrow(textView, imageView)
            }
        }, delay.toLong())
    }

    private fun restorePopArrow(textView: TextView, imageView: ImageView) {
        textView.updateFilterStyle(
            arrayOf(textView), arrayOf(imageView), false
        )
    }

    /**
     * Runs the action of the first search-right ad, and does nothing if the header has not loaded
     * or has no such ad.
     */
    override fun call() {
        teenagerListRsp?.teenager_list_search_right_ad?.firstOrNull()?.let {
            FocusLink.handleAction(
                this,
                it.ad_go_action,
                it.ad_go_action_id,
                it.ad_go_action_text
            )
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_teenagers_list
    }

    override fun createPresenter() {
        presenter = OrgSpacePresenter()
    }

    /**
     * The bar starts fully transparent with white icons; titleViewColor then darkens it as the
     * list scrolls.
     */
    override fun initTitleView() {
        findViewById<TitleBar>(R.id.titleBar).setBackgroundColor(Color.argb(0, 0, 0, 0))
        findViewById<TitleBar>(R.id.titleBar).setLeftIcon(R.mipmap.icon_title_back_white)
        findViewById<TitleBar>(R.id.titleBar).setRightIcon(R.mipmap.icon_title_share_white)
    }

    /**
     * Setup order matters: views, then adapters, then listeners, then the header request. The
     * showProgress here is cleared by hideProgress in showTeenAgerListB.
     */
    override fun initViews() {
        showProgress()
        MobclickAgent.onEvent(this,"Youth_elite_list")
        arraySplitUtil = ArraySplitUtil()
        mGradientScrollImp.setRecyclerView(findViewById<RecyclerView?>(R.id.rvList))
        mGradientScrollImp.initScrollListener()
        mGradientScrollImp.setGradientHeight(DisplayUtil.dip2px(this, 200))
        noStatusImmersionBar(false, false)
        initView()
        initAdapters()
        initListener()

        requestTopData(false)
    }

    /**
     * Appends rather than replaces: isRefresh false keeps existing rows, and only the list is
     * requested, with no progress indicator.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        isRefresh = false
        page++
        requestListData(false)
    }

    /**
     * Page start and end use the same name, so analytics pairs each onResume with its onPause.
     */
    override fun onPause() {
        super<RootActivity>.onPause()
        MobclickAgent.onPause(this)
        MobclickAgent.onPageEnd("Youth_elite_list")
    }

    /**
     * Full reload: the header comes first, and showTeenAgerListA then requests page 1. The filter
     * option lists are kept, so the user's filter choice survives a refresh.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        isRefresh = true
        page = 1
        requestTopData(false)
    }

    override fun onResume() {
        super<RootActivity>.onResume()
        MobclickAgent.onResume(this)
        MobclickAgent.onPageStart("Youth_elite_list")

    }

    /**
     * The share dialog opens only once the header has supplied share_data.
     */
    override fun onRightViewClick(v: View?) {
        super<RootActivity>.onRightViewClick(v)
        teenagerListRsp?.share_data?.let {
            ShareUtils.showShareDialog(this, it)
        }
    }

    /**
     * This and the similar overrides below only call OrgSpaceView's default bodies;
     * super<OrgSpaceView> names that interface explicitly.
     */
    override fun showSkillLevelList(rsp: SkillLevelListRsp) {
        super<OrgSpaceView>.showSkillLevelList(rsp)
    }

    override fun showEventCareerList(rsp: EventCareerListRsp) {
        super<OrgSpaceView>.showEventCareerList(rsp)
    }

    /**
     * Fills the upper sections and the filter defaults from the header response, then chains the
     * list request. A null section is skipped, and an empty one keeps its earlier data except for
     * the middle ad, which is hidden.
     */
    override fun showTeenAgerListA(rsp: TeenAgerListARsp) {
        super<OrgSpaceView>.showTeenAgerListA(rsp)
        this.teenagerListRsp = rsp
        findViewById<TextView>(R.id.et_find_coach_search).hint = rsp.search_content?:""

        // Falls back to an empty string when there is no right ad.
        val adPic = rsp.teenager_list_search_right_ad?.firstOrNull()?.ad_pic?:""
        GlideUtils.loadImageFromFragmentActivity(this, adPic, findViewById<RoundImageView?>(R.id.btTeenagers)
        )
        rsp.teenager_list_top_ad?.let {
            topAdAdapter.setData(it)
        }
        if(!rsp.teenager_list_top_ad.isNullOrEmpty()){
            topAdAdapter.notifyDataSetChanged()
        }

        rsp.tj_teenager_data?.let {
            // Recommended entries are passed through splistList with 4 before they reach the
            // banner adapter.
            val splistList = arraySplitUtil.splistList(it, 4)
            bannerAdapter.setData(splistList)
        }
        if(!rsp.tj_teenager_data.isNullOrEmpty()){
            bannerAdapter.notifyDataSetChanged()
        }
        // The middle ad section is toggled by itemCount: 1 when ads exist and 0 when the list is
        // null or empty. A non-null empty list first gets 1 from this block, and the check below
        // then sets it to 0.
        rsp.teenager_list_middle_ad?.let {
            centerBannerAdapter.setData(it)
            centerBannerAdapter.itemCount = 1
            centerBannerAdapter.notifyDataSetChanged()
        }
        if(rsp.teenager_list_middle_ad.isNullOrEmpty()){
            centerBannerAdapter.itemCount = 0
            centerBannerAdapter.notifyDataSetChanged()
        }

        // Options are filled only while the list is empty, so later header responses, such as
        // after a refresh, neither duplicate options nor reset the user's selection. On the first
        // fill, the first option becomes the default name, label and id.
        if(projectList.isEmpty()&& !rsp.search_data_1.isNullOrEmpty()){
            projectName = rsp.search_data_1?.get(0)?.key_name?:""
            searchWhereList[0].projectName = rsp.search_data_1?.get(0)?.key_name?:""
            projectId = rsp.search_data_1?.get(0)?.key_id?:""
            rsp.search_data_1?.forEach { data2->
                projectList.add(SelectListDataEntity(false,data2.key_name?:"",data2.key_id?:""))
            }
        }

        if(areaList.isEmpty()&& !rsp.search_data_2.isNullOrEmpty()){
            areaName = rsp.search_data_2?.get(0)?.key_name?:""
            searchWhereList[0].areaName = rsp.search_data_2?.get(0)?.key_name?:""
            areaId = rsp.search_data_2?.get(0)?.key_id?:""
            rsp.search_data_2?.forEach { data2->
                areaList.add(SelectListDataEntity(false,data2.key_name?:"",data2.key_id?:""))
            }
        }

        if(sortList.isEmpty()&& !rsp.search_data_3.isNullOrEmpty()){
            sortName = rsp.search_data_3?.get(0)?.key_name?:""
            searchWhereList[0].sortName = rsp.search_data_3?.get(0)?.key_name?:""
            sortId = rsp.search_data_3?.get(0)?.key_id?:""
            rsp.search_data_3?.forEach { data2->
                sortList.add(SelectListDataEntity(false,data2.key_name?:"",data2.key_id?:""))
            }
        }

        // Redraws the filter row with the new labels before the list request goes out.
        searchAdapter.notifyDataSetChanged()

        // Chains the list request with no progress indicator, using the defaults just set.
        requestListData(false)
    }

    /**
     * Merges one list page into teenagerDataList, updates the no-more-data state and the empty
     * section, and redraws the grid.
     */
    override fun showTeenAgerListB(rsp: TeenAgerLsitBRsp) {
        super<OrgSpaceView>.showTeenAgerListB(rsp)
        hideProgress()
        // On refresh, retry or a filter change the old rows are dropped; on load-more the page is
        // appended.
        if (isRefresh) {
            teenagerDataList.clear()
        }
        rsp.teenager_data?.let {
            teenagerDataList.addAll(it)
        }
        // An empty page marks the refresh layout as having no more data, and a non-empty page
        // clears that mark.
        if (!rsp.teenager_data.isNullOrEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.srlRefresh).resetNoMoreData()
        } else {
            findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadmoreWithNoMoreData()
        }

        // Removing before adding keeps at most one empty section, always last; when rows are
        // present, it is only removed.
        if (teenagerDataList.isNotEmpty()) {
            delegateAdapter.removeAdapter(emptyAdapter)
        } else {
            delegateAdapter.removeAdapter(emptyAdapter)
            delegateAdapter.addAdapter(emptyAdapter)
            delegateAdapter.notifyDataSetChanged()
            emptyAdapter.notifyDataSetChanged()
        }
        bottomListAdapter.notifyDataSetChanged()
        ThrowLayoutUtils.loadFinish(findViewById<SmartRefreshLayout>(R.id.srlRefresh))
    }

    override fun finishRefresh() {
        super<OrgSpaceView>.finishRefresh()
    }

    override fun finishLoadMore() {
        super<OrgSpaceView>.finishLoadMore()
    }

    override fun onUpdatePicSuccess(picUrl: String) {
        super<OrgSpaceView>.onUpdatePicSuccess(picUrl)
    }

    override fun refreshData() {
        super<OrgSpaceView>.refreshData()
    }

    override fun showLoadComplete() {
        super<OrgSpaceView>.showLoadComplete()
    }

    override fun showUploadProgress() {
        super<OrgSpaceView>.showUploadProgress()
    }

    override fun showPicUploadComplete() {
        super<OrgSpaceView>.showPicUploadComplete()
    }

    override fun showErrorMessage(message: String) {
        super<OrgSpaceView>.showErrorMessage(message)
    }

    override fun showToast(message: String) {
        super<OrgSpaceView>.showToast(message)
    }

    override fun showMessage(message: String) {
        super<OrgSpaceView>.showMessage(message)
    }

    /**
     * Also passes srlRefresh to ThrowLayoutUtils.loadFinish, as showTeenAgerListB does.
     */
    override fun showLoadingDialog() {
        super<OrgSpaceView>.showLoadingDialog()
        ThrowLayoutUtils.loadFinish(findViewById<SmartRefreshLayout>(R.id.srlRefresh))
    }

    override fun dismissLoadingDialog() {
        super<OrgSpaceView>.dismissLoadingDialog()
    }

    override fun hideRefresh() {
        super<OrgSpaceView>.hideRefresh()
    }

    override fun showOrgDetail() {
        super<OrgSpaceView>.showOrgDetail()
    }

    override fun showOrgIdenInfo(rsp: OrgIdenInfoRsp) {
        super<OrgSpaceView>.showOrgIdenInfo(rsp)
    }

    override fun showNoticeList(rsp: NoticeListDataRsp) {
        super<OrgSpaceView>.showNoticeList(rsp)
    }

    /**
     * i becomes the bar's alpha over a fixed black, so it must stay within Color.argb's range of 0
     * to 255.
     */
    override fun titleViewColor(i: Int, red: Int, green: Int, blue: Int) {
        findViewById<TitleBar>(R.id.titleBar).setBackgroundColor(Color.argb(i, 0, 0, 0))
    }
}
