/*
 * Shows a scrolling course page built on one RecyclerView, whose DelegateAdapter stacks a top
 * banner, a nav grid, a middle banner, a sticky search bar and a two-column course grid. When a
 * refreshed course list comes back empty, an empty-state row is added at the end. initViews wires
 * the views and adapters, then asks the presenter for top data, page 1 of the course list and page
 * 1 of the jigou list. The presenter answers through the show* callbacks, which fill shared lists
 * that the adapters read directly. Two bottom dialogs let the user pick a jigou or a course type;
 * each choice rewrites the single search-bar entry and reloads courses from page 1.
 */
package com.lornenex.module.higher_education_course.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.GradientScrollImp
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseATopAdapter
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseCenterGridAdapter
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseCourseTypeListAdapter
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseJigouNameListAdapter
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseListAdapter
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseListEmptyAdapter
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseMiddleBannerAdapter
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseSearchAdapter
import com.lornenex.module.higher_education_course.model.AdTopData
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.higher_education_course.model.CourseJigouData
import com.lornenex.module.higher_education_course.model.CourseJigouListRsp
import com.lornenex.module.higher_education_course.model.CourseTypeData
import com.lornenex.module.higher_education_course.model.HigherCourseUrlRsp
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp
import com.lornenex.module.higher_education_course.model.HigherEducationTopRsp
import com.lornenex.module.higher_education_course.model.MiddleNavData
import com.lornenex.module.higher_education_course.model.MiddleTopData
import com.lornenex.module.higher_education_course.model.SearchWhereEntity
import com.lornenex.module.higher_education_course.presenter.HigherEducationCoursePresenter
import com.lornenex.module.higher_education_course.view.HigherEducationCourseView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.eventbuss.LoginStateChange
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.login.LogInActivity
import com.lornenex.sporteducation.utils.ShareUtils
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view, as the pull-to-refresh and load-more handler for the page's
 * srlLayout, and as the receiver of scroll-gradient callbacks.
 */
class HigherEducationCourseActivity : RootActivity<HigherEducationCourseView, HigherEducationCoursePresenter>(),HigherEducationCourseView,
    OnRefreshLoadmoreListener, GradientScrollImp.GradientScrollViewItf {

    companion object {}

    /**
     * Holds the refresh layout inside the jigou dialog, not the page's srlLayout. It stays null
     * until jigouDialog first binds, so showJigouList and onRequestEnd skip it before then.
     */
    private var smartRefreshLayout: SmartRefreshLayout? = null
    /**
     * Recreated on every jigouDialog bind over the shared jigouList, so pages fetched earlier show
     * at once. It is null until that dialog first opens.
     */
    private var jigouNameListAdapter: HigherEducationCourseJigouNameListAdapter? = null


    /**
     * Created on the first typeDialog bind and reused on later binds, each time attached to the
     * new dialog's RecyclerView.
     */
    private var courseTypeListAdapter: HigherEducationCourseCourseTypeListAdapter? = null

    private lateinit var gradientScrollImp: GradientScrollImp

    /**
     * Created in initView. initAdapters adds every section adapter to it, and the order of those
     * adds is the order on screen.
     */
    private lateinit var delegateAdapter: DelegateAdapter

    private lateinit var topAdapter: HigherEducationCourseATopAdapter
    private lateinit var centerGridAdapter: HigherEducationCourseCenterGridAdapter
    private lateinit var middleBannerAdapter: HigherEducationCourseMiddleBannerAdapter

    private lateinit var searchAdapter: HigherEducationCourseSearchAdapter
    private lateinit var courseListAdapter: HigherEducationCourseListAdapter



    /**
     * Not added in initAdapters. showCourseList appends it only after a refresh that returns no
     * courses.
     */
    private lateinit var emptyAdapter: HigherEducationCourseListEmptyAdapter

    /**
     * Set from each top-data response. The title bar's right button opens the share dialog only
     * once this is non-null.
     */
    private var shareBean: ShareBean? = null
    private lateinit var layoutManager: VirtualLayoutManager



    /**
     * When true, requestCourseList forces page 1 and showCourseList clears courseList before
     * adding the new page. Only onLoadmore sets it back to false.
     */
    private var refresh = false
    /**
     * Plays the same role for jigouList: it is true on the dialog's pull-to-refresh and false on
     * its load-more, so showJigouList either clears or appends.
     */
    private var reload = false

    /**
     * The activity owns these lists and hands them to the adapters by reference, so the callbacks
     * change them in place and then notify.
     */
    private val courseList: MutableList<CourseData> = mutableListOf()
    private val courseTypeList: MutableList<CourseTypeData> = mutableListOf()
    private val searchWhereList: MutableList<SearchWhereEntity> = mutableListOf()
    private val adTopList: MutableList<AdTopData> = mutableListOf()
    private val middleNavList: MutableList<MiddleNavData> = mutableListOf()
    private val middleTopList: MutableList<MiddleTopData> = mutableListOf()
    private val jigouList: MutableList<CourseJigouData> = mutableListOf()

    //课程学习分页
    private var coursePage: Int = 1


    /**
     * Set from the chosen type's dict_value and reset by the dialog's All button. It is sent as
     * course_type with every course request.
     */
    private var courseTypeId: String = ""//分类id
    /**
     * showTopData copies this label and jigouName into the new search entry, so a refresh keeps
     * the labels the user picked.
     */
    private var courseTypeName: String = "课程分类"//分类名称

    /**
     * Set from the chosen jigou's c_t_id and sent as course_jigou with every course request.
     */
    private var jigouId: String = ""//机构id
    private var jigouName: String = "院校机构"//机构名称
    private var searchSource: String = ""//搜索来源
    /**
     * Kept in step with the search box by onTextChange. onSearch ignores its own argument and
     * relies on this value instead.
     */
    private var searchContent: String = ""//搜索类容

    //机构分页
    private var jigouPage = 1

    override fun createPresenter() {
        presenter = HigherEducationCoursePresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_higher_education_course;
    }

    override fun onRequestStart() {

    }

    /**
     * Ends loading on the jigou dialog's refresh layout, not the page's. Before that dialog opens,
     * the field is null and nothing happens.
     */
    override fun onRequestEnd() {
        smartRefreshLayout?.finishLoadmore()
        smartRefreshLayout?.finishRefresh()

    }

    override fun initTitleView() {

    }

    /**
     * Ends the spinners on the page's srlLayout, unlike onRequestEnd, which targets the dialog.
     */
    override fun hideLoading() {
        finishRefreshing()
    }


    /**
     * Appends the next course page. Clearing refresh stops requestCourseList from resetting the
     * page and stops showCourseList from clearing the list. For example, page 2 becomes 3, and its
     * courses are added after the existing ones.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        refresh = false
        coursePage++
        requestCourseList(false)
    }

    /**
     * Rebuilds every header from a top-data response. Each header adapter gets an item count of 1
     * when its list has data and 0 otherwise, so an empty section takes no space, and its one row
     * shows the whole list.
     */
    override fun showTopData(entity: HigherEducationTopRsp) {
        // Falls back to a fixed title when the response has none.
        findViewById<TitleBar>(R.id.titleBar).setTitle(entity?.title ?: "运动教育")
        courseTypeList.clear()
        adTopList.clear()
        middleNavList.clear()
        middleTopList.clear()
        // Clearing searchWhereList and then adding one fresh entry leaves exactly one element,
        // which the dialogs later rewrite at index 0.
        searchWhereList.clear()
        shareBean = entity.share_data
        entity.course_type_data?.let { courseTypeList.addAll(it) }
        entity.ad_top_data?.let {
            adTopList.addAll(it)
        }
        topAdapter?.setItemCount(if (adTopList.size > 0) 1 else 0)
        topAdapter?.notifyDataSetChanged()

        entity.middle_nav_data?.let {
            middleNavList.addAll(it)
        }
        centerGridAdapter?.setItemCount(if (middleNavList.size > 0) 1 else 0)
        centerGridAdapter?.notifyDataSetChanged()

        entity.middle_top_data?.let {
            middleTopList.addAll(it)
        }
        middleBannerAdapter?.setItemCount(if (middleTopList.size > 0) 1 else 0)
        middleBannerAdapter?.notifyDataSetChanged()

        // The entry is built from the current labels, so the bar keeps any type or jigou already
        // picked.
        searchWhereList.add(SearchWhereEntity(courseTypeName,jigouName))
        searchAdapter?.setItemCount(if (searchWhereList.size > 0) 1 else 0)
        searchAdapter?.notifyDataSetChanged()

        finishRefreshing()
    }

    /**
     * Applies one course-list page. With refresh set, the list is cleared first, and the empty row
     * is removed and appended again at the end if this page has no courses. Removing it first
     * keeps at most one copy.
     */
    override fun showCourseList(entity: HigherEduCourseListRsp) {
        if (refresh) {
            courseList.clear()
            if (entity?.course_data.isNullOrEmpty()) {
                delegateAdapter.removeAdapter(emptyAdapter)
                delegateAdapter.addAdapter(emptyAdapter)
            } else {
                delegateAdapter.removeAdapter(emptyAdapter)
            }
            delegateAdapter.notifyDataSetChanged()
            emptyAdapter.notifyDataSetChanged()
        }
        // New courses go after the existing items. courseListAdapter reads courseList directly, so
        // a notify is enough.
        entity?.course_data?.let { courseList.addAll(it) }
        courseListAdapter.notifyDataSetChanged()

        // A non-empty page turns load-more back on; an empty one marks no more data. For example,
        // if page 4 returns no courses, load-more stops until a later response has items.
        if (!entity.course_data.isNullOrEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.srlLayout).resetNoMoreData()
            finishRefreshing()
        } else {
            findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadmoreWithNoMoreData()
        }
    }

    /**
     * Fills the jigou list and clears it first only when reload is set. The first call, from
     * initViews, arrives before any dialog exists: the list still fills while the null dialog
     * layout and adapter are skipped, so the dialog shows that data later.
     */
    override fun showJigouList(entity: CourseJigouListRsp) {
        // Makes the page's course RecyclerView visible whenever a jigou response arrives.
        findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        if (reload)
            jigouList.clear()
        entity?.course_jigou_data?.let { jigouList.addAll(it) }
        // Uses the same no-more-data rule as showCourseList, but on the dialog's refresh layout.
        if (!entity.course_jigou_data.isNullOrEmpty()) {
            smartRefreshLayout?.resetNoMoreData()
        } else {
            smartRefreshLayout?.finishLoadmoreWithNoMoreData()
        }
        smartRefreshLayout?.finishLoadmore()
        smartRefreshLayout?.finishRefresh()
        jigouNameListAdapter?.notifyDataSetChanged()
    }

    /**
     * Receives the result of loadCourseUrl. Its action fields go to FocusLink, just as other
     * courses' own fields do.
     */
    override fun showCourseUrl(entity: HigherCourseUrlRsp) {
        FocusLink.handleAction(this@HigherEducationCourseActivity, entity.action, entity.action_id, entity.action_text)
    }

    /**
     * The order matters. initView creates delegateAdapter, which initAdapters needs, and
     * initListener uses adapters that initAdapters creates. The requests go last, so their
     * responses find the adapters ready.
     */
    override fun initViews() {
        screeningActivity()
        MobclickAgent.onEvent(activity, "onlineCourse_list")
        super.noStatusImmersionBar(false, false)
        initView()
        initAdapters()
        initListener()
        loadTopData(true)
        requestCourseList(true)
        // jigouPage is reset before the preload so that page 1 is requested. reload is still
        // false, so the response appends to the empty list.
        jigouPage = 1
        requestJigou(false)
    }

    /**
     * GradientScrollImp calls this as rvList scrolls. The body is empty, so the reported colour is
     * not applied.
     */
    override fun titleViewColor(alpha: Int, rc: Int, gc: Int, bc: Int) {
        
    }

    /**
     * Adds the sections to delegateAdapter in display order: top banner, nav grid, middle banner,
     * sticky search bar, course grid. Each adapter gets the activity's shared list, so later
     * updates only need a notify.
     */
    private fun initAdapters() {
        topAdapter = HigherEducationCourseATopAdapter(this, LinearLayoutHelper(), R.layout.banner_higher_edu_course_top, adTopList)
        delegateAdapter.addAdapter(topAdapter)

        val centerGridLayoutHelper = LinearLayoutHelper()
        // The nav grid section gets 15dp of space above it and 12dp below it.
        centerGridLayoutHelper.setMarginTop(DisplayUtil.dip2px(this, 15))
        centerGridLayoutHelper.setMarginBottom(DisplayUtil.dip2px(this, 12))
        centerGridAdapter = HigherEducationCourseCenterGridAdapter(this, centerGridLayoutHelper, R.layout.banner_higher_edu_course_grid_nav, middleNavList)
        delegateAdapter.addAdapter(centerGridAdapter)

        middleBannerAdapter = HigherEducationCourseMiddleBannerAdapter(
                this,
                LinearLayoutHelper(),
                R.layout.banner_middle_higher_edu_course_top,
                middleTopList
        )
        delegateAdapter.addAdapter(middleBannerAdapter)

        val stickyLayoutHelper = StickyLayoutHelper()
        // setStickyStart(true) pins the search bar to the top once the list scrolls past it, which
        // keeps the filter buttons reachable.
        stickyLayoutHelper.setStickyStart(true)
        searchAdapter = HigherEducationCourseSearchAdapter(
                this,
                stickyLayoutHelper,
                R.layout.search_list_higher_edu_course,
                searchWhereList
        )
        // This "0" is the same source value that loadTopData and requestCourseList send.
        searchAdapter.setSource("0")
        delegateAdapter.addAdapter(searchAdapter)

        // Course cards are laid out in two equal-weight columns with 15dp margins on each side.
        val gridLayoutHelper = GridLayoutHelper(2)
        gridLayoutHelper.marginLeft = DisplayUtil.dip2px(this, 15)
        gridLayoutHelper.marginRight = DisplayUtil.dip2px(this, 15)
        gridLayoutHelper.setWeights(floatArrayOf(50f, 50f))
        courseListAdapter = HigherEducationCourseListAdapter(
            this,
            gridLayoutHelper,
            R.layout.item_higher_edu_course_list_all,
            courseList
        )
        delegateAdapter.addAdapter(courseListAdapter)

        // The list holds a single placeholder item, so the empty adapter renders one row.
        val kongbai: MutableList<String> = mutableListOf()
        kongbai.add("kongbai")
        emptyAdapter = HigherEducationCourseListEmptyAdapter(this, LinearLayoutHelper(), R.layout.item_layout_empty, kongbai)
        // Retry reloads page 1 and replaces the list, like a pull-to-refresh but without reloading
        // the top data.
        emptyAdapter.setRetryListener(object : HigherEducationCourseListEmptyAdapter.OnRetryListener {
            override fun onRetry() {
                refresh = true
                coursePage = 1
                requestCourseList(true)
            }
        })
    }

    private fun initListener() {
        // Watches rvList scrolling over a 50dp gradient height and reports colours to
        // titleViewColor.
        gradientScrollImp = GradientScrollImp(this).apply {
            setRecyclerView(findViewById<RecyclerView>(R.id.rvList))
            initScrollListener()
            setGradientHeight(DisplayUtil.dip2px(this@HigherEducationCourseActivity, 50))
        }

        // The activity itself handles the page's pull-to-refresh and load-more.
        findViewById<SmartRefreshLayout>(R.id.srlLayout).setOnRefreshLoadmoreListener(this)

        findViewById<TitleBar>(R.id.titleBar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onTitleClick(v: View?) {

            }

            override fun onRightClick(v: View?) {
                // Sharing does nothing until showTopData has set shareBean.
                shareBean?.let { ShareUtils.showShareDialog(this@HigherEducationCourseActivity, it) }
            }

            override fun onLeftClick(v: View?) {
                this@HigherEducationCourseActivity.finish()
            }
        })

        searchAdapter.setOnSearchTextListener(object : HigherEducationCourseSearchAdapter.OnSearchTextListener {
            // The content argument is not used, because searchContent already holds the text from
            // onTextChange. Setting refresh makes requestCourseList start from page 1.
            override fun onSearch(content: String) {
                refresh = true
                requestCourseList(true)
            }

            override fun onTextChange(content: String) {
                searchContent = content
            }
        })
        // Both filter buttons open the same dialog layout, aligned to the bottom and full screen.
        // The bind callback decides whether it is set up for jigou or for course type.
        searchAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.btSearchWhereJigou -> {
                    CustomDialog.show(this, R.layout.dialog_higher_select, object : CustomDialog.OnBindView {
                        override fun onBind(dialog: CustomDialog?, v: View?) {
                            if (v != null) {
                                jigouDialog(dialog, v)
                            }
                        }
                    }).setAlign(BaseDialog.ALIGN.BOTTOM).setFullScreen(true)
                }
                R.id.btSearchWhereType -> {
                    CustomDialog.show(this@HigherEducationCourseActivity, R.layout.dialog_higher_select, object : CustomDialog.OnBindView {
                        override fun onBind(dialog: CustomDialog?, v: View?) {
                            if (v != null) {
                                typeDialog(dialog, v)
                            }
                        }
                    }).setAlign(BaseDialog.ALIGN.BOTTOM).setFullScreen(true)
                }
                else -> {

                }
            }
        }

        // A course with is_login "Y" needs a stored uid; without one, the login screen opens and
        // nothing else happens. Otherwise openCourse is sent first, with uid added only when one
        // is stored, and then the course is opened by its course_source.
        courseListAdapter.setOnItemClickListener { adapter, view, position ->
            val courseData = courseList[position]
            if (TextUtils.equals(courseData.is_login, "Y")) {
                if (TextUtils.isEmpty(SPUtils.getUid())) {
                    startActivity(Intent(this@HigherEducationCourseActivity, LogInActivity::class.java))
                    return@setOnItemClickListener
                }
            }
            (presenter as HigherEducationCoursePresenter).openCourse(
                    false, mutableMapOf<String, String>().apply {
                put("course_id", courseData.course_id ?: "")
                if (!TextUtils.isEmpty(SPUtils.getUid())) {
                    put("uid", SPUtils.getUid())
                }
            }, false)
            //2请求课程链接，其他走action
            if (TextUtils.equals("2", courseData.course_source)) {
                (presenter as HigherEducationCoursePresenter).loadCourseUrl(true, mutableMapOf<String, String>().apply {
                    put("uid", SPUtils.getUid())
                    put("course_id", courseData.course_id ?: "")
                })
            } else {
                FocusLink.handleAction(
                    this@HigherEducationCourseActivity,
                    courseData.action,
                    courseData.action_id,
                    courseData.action_text
                )
            }
        }
    }



    /**
     * Sets up the RecyclerView for initAdapters: a VirtualLayoutManager, a DelegateAdapter over
     * it, and a view pool.
     */
    private fun initView() {
        layoutManager = VirtualLayoutManager(this)
        delegateAdapter = DelegateAdapter(layoutManager, false)
        val recyclerView = findViewById<RecyclerView>(R.id.rvList)
        val viewPool = RecyclerView.RecycledViewPool()
        // The pool keeps at most one recycled view each for view types 0 to 3 and ten for view
        // type 4.
        viewPool.setMaxRecycledViews(0, 1)
        viewPool.setMaxRecycledViews(1, 1)
        viewPool.setMaxRecycledViews(2, 1)
        viewPool.setMaxRecycledViews(3, 1)
        viewPool.setMaxRecycledViews(4, 10)
        recyclerView.layoutManager = layoutManager
        recyclerView.setRecycledViewPool(viewPool)
        recyclerView.adapter = delegateAdapter
    }

    /**
     * Sets up the jigou dialog each time it binds. It stores the dialog's refresh layout in the
     * smartRefreshLayout field so that showJigouList and onRequestEnd can end its spinners.
     */
    private fun jigouDialog(dialog: CustomDialog?, v: View) {
        smartRefreshLayout = v.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
        smartRefreshLayout?.setEnableLoadmore(true)
        smartRefreshLayout?.setEnableAutoLoadmore(true)
        // Load-more fetches the next jigou page and appends it. Pull-to-refresh goes back to page
        // 1 with reload set, so the list is replaced.
        smartRefreshLayout?.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                reload = false
                jigouPage++
                requestJigou(false)
            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                reload = true
                jigouPage = 1
                requestJigou(false)
            }
        })
        v.findViewById<TextView>(R.id.tvJIgou).text = "院校机构"
        // All closes the dialog, clears jigouId, restores the default label in both the field and
        // the search entry, and reloads courses from page 1.
        v.findViewById<View>(R.id.tvAll).setOnClickListener {
            dialog?.doDismiss()
            jigouId = ""
            jigouName = "院校机构"
            // searchWhereList[0] exists only after showTopData. The search bar, and so this
            // dialog, appears only once that entry has been added.
            searchWhereList[0].courseJigouName = jigouName
            searchAdapter?.notifyDataSetChanged()

            refresh = true
            coursePage = 1
            requestCourseList(true)
        }
        v.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dialog?.doDismiss() }
        val rvJigouList = v.findViewById<RecyclerView>(R.id.rvJigouList)
        jigouNameListAdapter = HigherEducationCourseJigouNameListAdapter(R.layout.item_jigou_list, jigouList)
        // Passes the current jigou label to the new adapter before it is attached.
        jigouNameListAdapter?.setSelectedName(jigouName)
        jigouNameListAdapter?.notifyDataSetChanged()
        rvJigouList.adapter = jigouNameListAdapter
        rvJigouList.layoutManager = GridLayoutManager(this, 3)
        // Picking a jigou stores its c_t_id and realname, updates the search bar, reloads courses
        // from page 1, and then closes the dialog.
        jigouNameListAdapter?.setOnItemClickListener { adapter, view, position ->
            jigouId = jigouList[position].c_t_id ?: ""
            searchWhereList[0].courseJigouName = jigouList[position].realname ?: ""
            jigouName = jigouList[position].realname ?: ""
            searchAdapter?.notifyDataSetChanged()

            refresh = true
            coursePage = 1
            requestCourseList(true)

            dialog?.doDismiss()
        }
    }

    /**
     * Reuses the jigou dialog layout for course types. Load-more is turned off because the whole
     * type list comes with the top data.
     */
    private fun typeDialog(dialog: CustomDialog?, v: View) {
        val smartRefreshLayout = v.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
        smartRefreshLayout.setEnableLoadmore(false)
        smartRefreshLayout.setEnableAutoLoadmore(false)
        v.findViewById<TextView>(R.id.tvJIgou).text = "课程分类"
        // Tapping rlGroup or Cancel only closes the dialog; no filter changes.
        v.findViewById<View>(R.id.rlGroup).setOnClickListener { dialog?.doDismiss() }
        v.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dialog?.doDismiss() }
        // All clears the course-type filter, restores the default label, and reloads courses from
        // page 1.
        v.findViewById<View>(R.id.tvAll).setOnClickListener {
            dialog?.doDismiss()
            courseTypeId = ""
            courseTypeName = "课程分类"
            searchWhereList[0].courseType = courseTypeName
            searchAdapter?.notifyDataSetChanged()

            refresh = true
            coursePage = 1
            requestCourseList(true)
        }
        val jigoulist = v.findViewById<RecyclerView>(R.id.rvJigouList)
        if (courseTypeListAdapter == null) {
            courseTypeListAdapter = HigherEducationCourseCourseTypeListAdapter(R.layout.item_course_type_list, courseTypeList)
        }
        courseTypeListAdapter?.setSelectedName(courseTypeName)
        courseTypeListAdapter?.notifyDataSetChanged()
        jigoulist.adapter = courseTypeListAdapter
        // Types are shown in a single column, where jigous use three.
        jigoulist.layoutManager = GridLayoutManager(this, 1)
        courseTypeListAdapter?.setOnItemClickListener { adapter, view, position ->
            courseTypeId = courseTypeList[position].dict_value ?: ""
            searchWhereList[0].courseType = courseTypeList[position].dict_name ?: ""
            courseTypeName = courseTypeList[position].dict_name ?: ""
            searchAdapter?.notifyDataSetChanged()

            refresh = true
            coursePage = 1
            requestCourseList(true)

            dialog?.doDismiss()
        }
    }


    /**
     * Requests the header data with the stored uid. The response arrives in showTopData.
     */
    private fun loadTopData(isProgress: Boolean) {
        (presenter as HigherEducationCoursePresenter).loadTopCourses(mutableMapOf<String, String>().apply {
            put("uid", SPUtils.getUid())
            put("source", "0")
        }, isProgress)
    }

    /**
     * Builds the course query from the current filters and text. When refresh is set, the page is
     * forced to 1 here, so a caller such as onSearch does not need to reset coursePage.
     */
    private fun requestCourseList(isProgress: Boolean) {
        (presenter as HigherEducationCoursePresenter).loadCourseList(
            isProgress, mutableMapOf<String, String>().apply {
                if (refresh) {
                    coursePage = 1
                }
                put("page", coursePage.toString())
                put("uid", SPUtils.getUid())
                put("source", "0")
                put("course_type", courseTypeId)
                put("course_jigou", jigouId)
                put("search_source", searchSource)
                put("search_content", searchContent)
            })
    }

    /**
     * Sends only the page number. The response arrives in showJigouList.
     */
    private fun requestJigou(isProgress: Boolean) {
        (presenter as HigherEducationCoursePresenter).loadJigouList(isProgress, mutableMapOf<String, String>().apply {
            put("page", jigouPage.toString())
        })
    }

    /**
     * Ends both the load-more and refresh spinners on the page's srlLayout.
     */
    private fun finishRefreshing() {
        val smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.srlLayout)
        smartRefreshLayout.finishLoadmore()
        smartRefreshLayout.finishRefresh()
    }


    /**
     * Runs on the main thread when the login state changes and refreshes the page as a pull would.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginStateChange) {
        onRefresh(findViewById<SmartRefreshLayout>(R.id.srlLayout))
    }


    /**
     * Resets to page 1 and reloads the top data and courses without progress. The jigou list is
     * not reloaded here.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        refresh = true
        coursePage = 1
        loadTopData(false)
        requestCourseList(false)
    }

    /**
     * Reports the pause to MobclickAgent; onResume sends the matching resume.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }
}
