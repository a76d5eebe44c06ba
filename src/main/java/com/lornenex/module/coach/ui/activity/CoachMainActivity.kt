/*
 * Builds a coach home screen in one RecyclerView by stacking vlayout sub-adapters, each with its
 * own layout helper, into a DelegateAdapter. initViews sets up the list, puts the cached city into
 * the shared request map and asks the presenter for the index; when a location permission is held,
 * changeCity may trigger a second load. The showCoachIndex callback clears and rebuilds every
 * section, then requests page one of the course list, whose results showSoonCourseList adds to
 * courseData. Pull-to-refresh repeats this cycle from page one, and load-more asks for the next
 * page. Item clicks end in FocusLink.handleAction, and some are first gated by login.
 */
package com.lornenex.module.coach.ui.activity

import android.Manifest
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.common.changeCity
import com.lornenex.common.utils.DataServer
import com.lornenex.gdmap.R as GdmapR
import com.lornenex.module.coach.adapter.main.CoachClassStartsAdapter
import com.lornenex.module.coach.adapter.main.CoachClassStartsTitleAdapter
import com.lornenex.module.coach.adapter.main.CoachHomeChangeTypeAdapter
import com.lornenex.module.coach.adapter.main.CoachHotsAdapter
import com.lornenex.module.coach.adapter.main.CoachItemTitleBarAdapter
import com.lornenex.module.coach.adapter.main.CoachLanXieAdapter
import com.lornenex.module.coach.adapter.main.CoachMainTopNavAdapter
import com.lornenex.module.coach.adapter.main.CoachNewCourseAdapter
import com.lornenex.module.coach.adapter.main.CoachOtherBannerAdapter
import com.lornenex.module.coach.model.CoachIndexRsp
import com.lornenex.module.coach.model.NewestCourseData
import com.lornenex.module.coach.model.SoonCourseListRsp
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.module.coach.view.CoachView
import com.lornenex.module.higher_education_course.api.HigherEducationCourseApi
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.jigou_list.utils.getLocalLocationBean
import com.lornenex.sporteducation.utils.ShareUtils
import com.permissionx.guolindev.PermissionX
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import java.util.HashMap

/**
 * The activity registers itself in initView as the refresh and load-more listener of srlRefresh,
 * and receives the presenter's results through the CoachView callbacks.
 */
class CoachMainActivity : RootActivity<CoachView, CoachPresenter>(), CoachView,
    OnRefreshLoadmoreListener {
    /**
     * Assigned only when an index response carries middle_ad_data, so it stays uninitialized until
     * such a response arrives.
     */
    lateinit var lanXieAdapter: CoachLanXieAdapter
    private lateinit var virtualLayoutManager: VirtualLayoutManager

    private lateinit var delegateAdapter: DelegateAdapter

    private lateinit var topNavAdapter: CoachMainTopNavAdapter
    private lateinit var newCourseAdapter: CoachNewCourseAdapter
    private lateinit var hotsAdapter: CoachHotsAdapter
    private lateinit var otherBannerAdapter: CoachOtherBannerAdapter
    private lateinit var classStartsAdapter: CoachClassStartsAdapter
    private var shareBean: ShareBean? = null
    /**
     * One map is reused for every presenter call, so city, uid, source and page set by any step
     * are also sent with all later requests.
     */
    private var requestParams: MutableMap<String, String> = mutableMapOf()
    /**
     * Backing rows of the course grid, indexed by adapter position in onHomeCourseClick; it is
     * cleared only when a page-one result arrives.
     */
    private var courseData: MutableList<DataServer.HomeViewType6Bean> = mutableListOf()
    /**
     * 1-based page of the course list; reset by onRefresh and incremented by onLoadmore before
     * each request.
     */
    private var page = 1
    override fun createPresenter() {
        presenter = CoachPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_main_coach
    }

    override fun initViews() {
        initTitleBarListener(findViewById<TitleBar>(GdmapR.id.titleBar))
        noStatusImmersionBar(false, true)
        initView()
        trackEvent("Coach_list")
        val cinfo = getLocalLocationBean()
        // With no cached location the city is sent as an empty string.
        requestParams["city"] = cinfo?.city ?: ""

        initData()
        // Holding either the fine or the coarse location permission is enough to run changeCity.
        if (PermissionX.isGranted(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) || PermissionX.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            // The callback re-reads the cached location and reloads the index with the new city.
            changeCity(requestParams["city"]){
                val cinfo = getLocalLocationBean()
                requestParams["city"] = cinfo?.city ?: ""
                initData()
            }
        }

    }

    private fun initData() {
        // uid is read again on every load, so a login change is picked up by the next request.
        requestParams["uid"] = SPUtils.getUid()
        presenter.loadCoachIndex(requestParams, true)
    }

    private fun initView() {
        virtualLayoutManager = VirtualLayoutManager(this)
        delegateAdapter = DelegateAdapter(virtualLayoutManager, false)
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnRefreshLoadmoreListener(this)
        val rvList = findViewById<RecyclerView>(GdmapR.id.rvList)
        val recycledViewPool = RecyclerView.RecycledViewPool()
        // View types 0 to 3 keep at most one spare view each and type 4 keeps up to ten; other
        // types use the pool's default limit.
        recycledViewPool.setMaxRecycledViews(0, 1)
        recycledViewPool.setMaxRecycledViews(1, 1)
        recycledViewPool.setMaxRecycledViews(2, 1)
        recycledViewPool.setMaxRecycledViews(3, 1)
        recycledViewPool.setMaxRecycledViews(4, 10)
        rvList.layoutManager = virtualLayoutManager
        rvList.setRecycledViewPool(recycledViewPool)
        rvList.adapter = delegateAdapter

        findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            startCoachSearchActivity()
        }
        findViewById<ImageView>(R.id.img_toscan).setOnClickListener {
            startScanActivity()
        }
    }

    /**
     * Adds a header row to the list and returns it. closeResId is stored as the adapter's
     * iconResId and iconResId as its textDrawableResId. Clicking the right image acts only for the
     * remenjiaolian title. Clicking tvMore uses actionText for that title and action for all other
     * titles.
     */
    private fun addTitleBarAdapter(
        title: String,
        more: String,
        closeResId: Int,
        iconResId: Int = R.drawable.icon_coach_title_lef,
        action: String,
        actionId: String,
        actionText: String = ""
    ): CoachItemTitleBarAdapter {
        val layoutHelper = LinearLayoutHelper()
        val _titleBarAdapter = CoachItemTitleBarAdapter(
            activity, layoutHelper, R.layout.item_coach_title_bar, 1
        )
        _titleBarAdapter.moreText = more
        _titleBarAdapter.title = title
        _titleBarAdapter.iconResId = closeResId
        _titleBarAdapter.textDrawableResId = iconResId
        delegateAdapter.addAdapter(_titleBarAdapter)
        _titleBarAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.img_title_rig -> {
                    when (title) {
                        getString(R.string.remenjiaolian) -> FocusLink.handleAction(
                            activity, action, actionId, ""
                        )
                    }
                }

                R.id.tvMore -> {
                    when (title) {
                        getString(R.string.remenjiaolian) -> FocusLink.handleAction(
                            activity, actionText, actionId, ""
                        )

                        else -> FocusLink.handleAction(
                            activity, action, actionId, ""
                        )
                    }
                }
            }
        }
        // Clicks on the row itself do nothing; only the child views above react.
        _titleBarAdapter.setOnItemClickListener { adapter, view, position -> }
        return _titleBarAdapter
    }

    /**
     * Order of addAdapter calls sets the vertical order of sections; each optional section is
     * skipped when its data is null, and clear() first drops everything from the previous
     * response.
     */
    override fun showCoachIndex(coachIndexRsp: CoachIndexRsp) {
        super.showCoachIndex(coachIndexRsp)
        shareBean = coachIndexRsp.share_data
        delegateAdapter.clear()
        // dimen6 holds 15dp and dimen9 holds 8dp, both in pixels.
        val dimen6 = DisplayUtil.dip2px(activity, 15)
        val dimen9 = DisplayUtil.dip2px(activity, 8)
        // The top navigation block appears only when ydjnzxjl_data is present; missing nav_data
        // becomes an empty list.
        coachIndexRsp.ydjnzxjl_data?.let {
            val linearLayoutHelper = LinearLayoutHelper()
            val navData = coachIndexRsp.nav_data ?: mutableListOf()
            topNavAdapter = CoachMainTopNavAdapter(
                this, linearLayoutHelper, navData, it, coachIndexRsp.tj_coach_data
            )
            delegateAdapter.addAdapter(topNavAdapter)
        }
        //最新课程
        coachIndexRsp.zxkc_data?.let {
            addTitleBarAdapter(
                it.title ?: "",
                getString(R.string.chakangengduo),
                0,
                0,
                it.action ?: "",
                it.action_id ?: ""
            )
            // If tag_data is null, the header above is still shown but has no course row beneath
            // it.
            val tag_data = it.tag_data
            tag_data?.let { list ->
                val linearLayoutHelper = LinearLayoutHelper()
                linearLayoutHelper.paddingLeft = dimen6
                linearLayoutHelper.setBgColor(Color.WHITE)
                newCourseAdapter = CoachNewCourseAdapter(
                    this, linearLayoutHelper, R.layout.item_coach_new_course, 1
                )
                newCourseAdapter.setData(list)
                newCourseAdapter.setOnItemClickListener { adapter, view, position ->
                    onNewestCourseClick(list, position)
                }
                delegateAdapter.addAdapter(newCourseAdapter)
            }
        }
        // The chosen source stays in requestParams, so later index, page and type requests also
        // carry it.
        delegateAdapter.addAdapter(CoachHomeChangeTypeAdapter(this, LinearLayoutHelper(), coachIndexRsp.tj_tag_data).apply {
            changeListener = {
                requestParams["source"] = it
                presenter.changeCoachListType(requestParams){
                    // hotsAdapter is read when the callback runs, so it always refers to the grid
                    // built by the latest response.
                    hotsAdapter.updataData(it.toMutableList())
                }
            }
        })
        // Three columns, each weighted to about one third of the width.
        val gridLayoutHelper = GridLayoutHelper(3)
        gridLayoutHelper.paddingLeft = dimen6
        gridLayoutHelper.paddingBottom = dimen9
        gridLayoutHelper.setBgColor(Color.WHITE)
        gridLayoutHelper.setWeights(floatArrayOf(33.333332f, 33.333332f, 33.333332f))
        // The hot grid is always added, even when rmjl_data is missing, so the type-switch
        // callback above has a target.
        hotsAdapter =
            CoachHotsAdapter(this, gridLayoutHelper, R.layout.item_coach_hots, mutableListOf())
        delegateAdapter.addAdapter(hotsAdapter)
        coachIndexRsp.rmjl_data?.tag_data?.let {
            hotsAdapter.updataData(it)
        }
        coachIndexRsp.middle_ad_data?.let {
            lanXieAdapter = CoachLanXieAdapter(this, LinearLayoutHelper(), R.layout.item_coach_lanxie, it)
            delegateAdapter.addAdapter(lanXieAdapter)
        }
        coachIndexRsp.tmdzl_data?.let {
            addTitleBarAdapter(
                it.title ?: "",
                getString(R.string.chakangengduo),
                0,
                R.drawable.icon_tmdzl_tag,
                it.action ?: "",
                it.action_id ?: ""
            )
            val productsLayoutHelper = LinearLayoutHelper()
            productsLayoutHelper.setBgColor(Color.WHITE)
            otherBannerAdapter = CoachOtherBannerAdapter(
                this,
                productsLayoutHelper,
                R.layout.item_coach_coach_other_banner,
                1
            )
            otherBannerAdapter.updateLists(coachIndexRsp.huati_data, it.tag_data)
            delegateAdapter.addAdapter(otherBannerAdapter)
        }
        // Requests the first course page right after the sections are built; results arrive in
        // showSoonCourseList.
        requestParams["page"] = page.toString()
        presenter.loadSoonCourseList(requestParams, true)
        coachIndexRsp.tys_course_tj_data?.let {
            val linearLayoutHelper = LinearLayoutHelper()
            linearLayoutHelper.setBgColor(Color.WHITE)
            delegateAdapter.addAdapter(CoachClassStartsTitleAdapter(this, linearLayoutHelper, it))
        }

        // 创建 GridLayoutHelper，设置列数为 2
        val gridLayoutHelper1 = GridLayoutHelper(2)
        gridLayoutHelper1.setAutoExpand(false) // 禁止自动扩展
        // 设置左右内边距  8pt → px
        gridLayoutHelper1.setPaddingLeft(dpToPx(this, 8))
        gridLayoutHelper1.setPaddingRight(dpToPx(this, 8))
        // 设置底部内边距
        gridLayoutHelper1.setPaddingBottom(dpToPx(this, 30))
        gridLayoutHelper1.setBgColor(Color.parseColor("#191617"))
        // showSoonCourseList fills courseData in place and then calls notifyDataSetChanged on this
        // adapter.
        classStartsAdapter = CoachClassStartsAdapter(
            this, gridLayoutHelper1, R.layout.item_coach_class_starts_grid, courseData
        )
        classStartsAdapter.setOnItemClickListener { adapter, view, position ->
            onHomeCourseClick(position)
        }
        delegateAdapter.addAdapter(classStartsAdapter)
    }

    /**
     * Ends the load-more footer and blocks further loading; the refresh indicator is not finished
     * here.
     */
    override fun showSoonCourseListEmpty() {
        super.showSoonCourseListEmpty()
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadmore()
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadmore()
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadmoreWithNoMoreData()

    }

    /**
     * A request for page 3 goes out after page 2 has loaded; a page-one result in
     * showSoonCourseList would instead clear the list.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        page += 1
        requestParams["page"] = page.toString()
        presenter.loadSoonCourseList(requestParams, false)
    }

    /**
     * Only the index is requested here; showCoachIndex then asks for course page one, and that
     * reply ends the refresh.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        presenter.loadCoachIndex(requestParams, false)
    }

    /**
     * Sharing does nothing until an index response has filled shareBean.
     */
    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        shareBean?.let {
            ShareUtils.showShareDialog(this, it)
        }
    }

    override fun showSoonCourseList(soonCourseListRsp: SoonCourseListRsp) {
        super.showSoonCourseList(soonCourseListRsp)
        // Only a page-one result replaces the list; later pages are appended.
        if (page == 1) {
            courseData.clear()
        }
        val srl = findViewById<SmartRefreshLayout>(R.id.srlRefresh)
        // A null or empty page marks the end of data; a non-empty one re-enables load-more after
        // an earlier end.
        if (soonCourseListRsp.course_data.isNullOrEmpty()) {
            srl.finishLoadmoreWithNoMoreData()
        } else {
            srl.resetNoMoreData()
        }

        srl.finishLoadmore()
        srl.finishRefresh()
        soonCourseListRsp.course_data?.let {
            courseData.addAll(it)
        }
        classStartsAdapter.notifyDataSetChanged()

    }

    private fun onHomeCourseClick(i: Int) {
        // The position is used as an index into courseData, so the grid and the list must be in
        // step.
        val bean = courseData[i]
        trackEvent("0414_index_corese_details")
        courseClick(bean)
    }

    /**
     * Courses with course_source 2 always need login, and their target is fetched from the server
     * first. If that request fails, nothing happens. Other courses need login only when is_login
     * returns "Y".
     */
    private fun courseClick(it: DataServer.HomeViewType6Bean) {
        // Logged-out users are sent to the login screen and the click ends there.
        if (it.course_source == 2) {
            if (isLoggedOut()) {
                ARouter.getInstance().build("/app/LogInActivity").navigation()
                return
            }
            // The target of this course is fetched from the server before opening it
            runIfLoggedIn(activity) {
                val map: MutableMap<String, String> = HashMap()
                map["uid"] = SPUtils.getUid()
                map["course_id"] = it.course_id
                // The server reply supplies the action, id and text passed on to FocusLink; null
                // fields are passed through as they are.
                post(
                    activity, com.http.RetrofitServiceManager.getInstance()
                        .create2(HigherEducationCourseApi::class.java).getHigherEducationAction(map),
                    { higherEducationActionRsp ->
                        FocusLink.handleAction(
                            activity,
                            higherEducationActionRsp?.action,
                            higherEducationActionRsp?.action_id,
                            higherEducationActionRsp?.action_text
                        )
                    },
                    { }
                )
            }
        } else {
            // Both branches open the same target; "Y" only adds the login check first.
            if (it.is_login == "Y") {
                if (isLoggedOut()) {
                    ARouter.getInstance().build("/app/LogInActivity").navigation()
                    return
                }
                FocusLink.handleAction(
                    activity, it.action, it.actionId, it.actiontext
                )
            } else {
                FocusLink.handleAction(
                    activity, it.action, it.actionId, it.actiontext
                )
            }
        }
    }

    private fun onNewestCourseClick(
        data: List<NewestCourseData>,
        position: Int
    ) {
        // position indexes the tag_data list captured when the section was built.
        val dataItem = data[position]
        FocusLink.handleAction(
            activity, dataItem.action, dataItem.action_id, dataItem.action_text
        )
    }

}
