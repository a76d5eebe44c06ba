/*
 * Shows a paged list of courses in a two-column grid, below an optional single top banner. A
 * vlayout DelegateAdapter stacks the two sub-adapters in the order they were added. Data flows
 * from initRequest through the presenter's loadOrgMoreCourses into showLatelyCourses, which fills
 * the shared topDataList and courseDataList that the adapters were built over. The page and
 * loadingMore fields are shared between the pull-to-refresh callbacks and the result and retry
 * callbacks: refresh resets page to 1, load-more increments it, and showRetryState rolls a failed
 * increment back. Tapping a course either opens login, or reports the open and then follows a
 * link.
 */
package com.lornenex.module.higher_education_course.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.module.higher_education_course.adapter.CourseLatelyCourseATopAdapter
import com.lornenex.module.higher_education_course.adapter.RecommentVipCourseListAdapter
import com.lornenex.module.higher_education_course.model.AdTopData
import com.lornenex.module.higher_education_course.model.CourseLatelyRsp
import com.lornenex.module.higher_education_course.model.DataRecommentList
import com.lornenex.module.higher_education_course.model.HigherCourseUrlRsp
import com.lornenex.module.higher_education_course.presenter.HigherEducationCoursePresenter
import com.lornenex.module.higher_education_course.view.HigherEducationCourseView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.login.LogInActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_course_lately.*

class YxCourseLatelyActivity : RootActivity<HigherEducationCourseView, HigherEducationCoursePresenter>(), HigherEducationCourseView, OnRefreshLoadmoreListener {
    // Stays 0 until initViews sets it from 15dp. The grid helper reads it once in initView, so
    // that call must come after the assignment.
    private var itemPadding = 0

    private lateinit var virtualLayoutManager: VirtualLayoutManager
    private lateinit var delegateAdapter: DelegateAdapter

    private lateinit var courseLatelyTopAdapter: CourseLatelyCourseATopAdapter

    private lateinit var recommendCourseAdapter: RecommentVipCourseListAdapter

    private var page = 1
    private var loadingMore = false
    // The adapters hold these same list instances, so the lists are cleared and appended in place
    // rather than replaced.
    private val topDataList = ArrayList<AdTopData>()
    private val courseDataList = ArrayList<DataRecommentList>()


    // The map lives across requests. to_uid is set once in initViews and kept, while uid and page
    // are overwritten on every call.
    private val requestParams = mutableMapOf<String, String>()

    private fun initRequest(isInit: Boolean) {
        requestParams["uid"] = SPUtils.getUid()
        requestParams["page"] = page.toString()

        // isInit is true only for the first load from initViews; refresh and load-more pass false.
        presenter.loadOrgMoreCourses(isInit, requestParams)
    }

    private fun initView() {

        srlLayout.setOnRefreshLoadmoreListener(this)
        virtualLayoutManager = VirtualLayoutManager(this.activity)
        delegateAdapter = DelegateAdapter(virtualLayoutManager, false)
        rvList.run {
            layoutManager = virtualLayoutManager

            val viewPool = RecyclerView.RecycledViewPool()
            // Each view type gets its own cap: types 0 to 3 keep one recycled view each, type 4
            // keeps up to ten.
            viewPool.setMaxRecycledViews(0, 1)
            viewPool.setMaxRecycledViews(1, 1)
            viewPool.setMaxRecycledViews(2, 1)
            viewPool.setMaxRecycledViews(3, 1)
            viewPool.setMaxRecycledViews(4, 10)
            setRecycledViewPool(viewPool)

            adapter = delegateAdapter
        }


        // 置顶
        val linearLayoutHelper = LinearLayoutHelper()
        courseLatelyTopAdapter = CourseLatelyCourseATopAdapter(this, linearLayoutHelper, R.layout.item_course_lately_banner, topDataList)
        // The order of addAdapter calls sets the vertical order, so the banner section sits above
        // the course grid.
        delegateAdapter.addAdapter(courseLatelyTopAdapter)

        // 课程列表
        val gridLayoutHelper2 = GridLayoutHelper(2)
        gridLayoutHelper2.apply {
            setPaddingLeft(itemPadding)
            setPaddingRight(itemPadding)
            setMarginBottom(itemPadding)
            setMarginTop(itemPadding)
            // Equal weights split each two-span row evenly between its columns.
            setWeights(floatArrayOf(50f, 50f))
        }

        recommendCourseAdapter = RecommentVipCourseListAdapter(this.activity, gridLayoutHelper2, R.layout.item_higher_edu_course_list_all, courseDataList)
        delegateAdapter.addAdapter(recommendCourseAdapter)
        // Passes courseDataList itself, so click positions index the same list the grid displays.
        bindCourseClick(recommendCourseAdapter, courseDataList)
    }

    /**
     * 课程列表条目点击
     */
    private fun bindCourseClick(courseAdapter: RecommentVipCourseListAdapter, list: List<DataRecommentList>) {
        courseAdapter.setOnItemClickListener { adapter, view, position ->
            onCourseItemClick(list, this, adapter, view, position)
        }
    }

    private fun onCourseItemClick(courseList: List<DataRecommentList>, courseActivity: YxCourseLatelyActivity, adapter: BaseDelegeteAdapter<*>, view: View, position: Int) {
        val course = courseList[position]
        // Courses flagged is_login "Y" need a non-empty uid; without one, only the login screen
        // opens and nothing else runs.
        if (TextUtils.equals(course.is_login, "Y") && TextUtils.isEmpty(SPUtils.getUid())) {
            courseActivity.startActivity(Intent(courseActivity.activity, LogInActivity::class.java))
            return
        }
        val mPhotoParams = mutableMapOf<String, String>()
        mPhotoParams["course_id"] = course.course_id ?: ""
        if (!TextUtils.isEmpty(SPUtils.getUid())) {
            mPhotoParams["uid"] = SPUtils.getUid()
        }
        // The open is reported for every course that passes the login check, before the link
        // branch; uid is left out when it is empty.
        presenter.openCourse(false, mPhotoParams, false)
        // A course_source of "2" resolves its target through loadCourseUrl, whose answer arrives
        // in showCourseUrl; any other source uses the course's own action fields.
        if (TextUtils.equals("2", course.course_source)) {
            val paramsUrl = mutableMapOf<String, String>()
            paramsUrl["uid"] = SPUtils.getUid()
            paramsUrl["course_id"] = course.course_id ?: ""
            presenter.loadCourseUrl(true, paramsUrl)
        } else {
            FocusLink.handleAction(courseActivity.activity, course.action, course.action_id, course.action_text)
        }
    }


    override fun initViews() {
        if (intent.hasExtra("id")) {
            // A present extra with a null value is stored as an empty string.
            requestParams["to_uid"] = intent.getStringExtra("id") ?: ""
        }
        itemPadding = DisplayUtil.dip2px(activity, 15)
        defaultImmersionBar()
        initTitleBarListener(titleBar)
        initView()
        initRequest(true)
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_course_lately
    }


    override fun createPresenter() {
        presenter = HigherEducationCoursePresenter()
    }

    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        // The page advances before the request; showRetryState undoes this if the request fails.
        page += 1
        loadingMore = true
        initRequest(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        page = 1
        loadingMore = false
        initRequest(false)
    }

    override fun showLatelyCourses(rsp: CourseLatelyRsp) {
        super<HigherEducationCourseView>.showLatelyCourses(rsp)
        loadingMore = false
        // Page 1 means a first load or a refresh, so the title and both lists are replaced; later
        // pages only append courses.
        if (page == 1) {
            titleBar.setTitle(rsp.title ?: "")

            courseDataList.clear()
            topDataList.clear()

            rsp.ad_top_data?.let {
                topDataList.addAll(it)
            }

            // The top adapter shows at most one item whatever the banner count: three ads give
            // itemCount 1, and none gives 0.
            courseLatelyTopAdapter.itemCount = if(topDataList.size<=0) 0 else 1
            courseLatelyTopAdapter.notifyDataSetChanged()
        }

        rsp.course_data?.let {
            courseDataList.addAll(it)
        }
        recommendCourseAdapter.notifyDataSetChanged()

        srlLayout.run {
            finishLoadmore()
            finishRefresh()
            // An empty or null course page turns off further load-more until a later non-empty
            // response resets it.
            if (!rsp.course_data.isNullOrEmpty())
                resetNoMoreData()
            else
                finishLoadmoreWithNoMoreData()
        }
    }

    override fun showCourseUrl(rsp: HigherCourseUrlRsp) {
        FocusLink.handleAction(this, rsp.action, rsp.action_id, rsp.action_text)
    }

    override fun showRetryState() {
        super<HigherEducationCourseView>.showRetryState()
        // Only a failed load-more steps back. For example, if page 3 fails, page returns to 2, so
        // the next load-more asks for 3 again; a failed refresh keeps page 1.
        if (loadingMore) {
            page -= 1
            loadingMore = false
        }
        srlLayout.run {
            finishLoadmore()
            finishRefresh()
        }
    }
}
