/*
 * Shows a paged list of recommended teachers, with an optional banner above it, in one
 * RecyclerView that supports pull-to-refresh and load-more. initViews builds the layout and
 * requests page 1. The presenter answers through showLatelyCourses or showRetryState, which update
 * the shared lists and stop the refresh indicators. The page counter is shared by the listeners
 * and callbacks: load-more raises it before the request, refresh sets it to 1, and a failure rolls
 * it back.
 */
package com.lornenex.module.higher_education_course.ui.activity

import android.graphics.Color

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.module.higher_education_course.adapter.CourseLatelyCourseATopAdapter
import com.lornenex.module.higher_education_course.adapter.RecommendTeacherAdapter
import com.lornenex.module.higher_education_course.model.AdTopData
import com.lornenex.module.higher_education_course.model.CourseLatelyRsp
import com.lornenex.module.higher_education_course.model.DataRecommentList
import com.lornenex.module.higher_education_course.presenter.HigherEducationCoursePresenter
import com.lornenex.module.higher_education_course.view.HigherEducationCourseView
import com.lornenex.sporteducation.R
import com.lornenex.gdmap.R as GdmapR
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class CourseTeacherActivity : RootActivity<HigherEducationCourseView, HigherEducationCoursePresenter>(),
    HigherEducationCourseView, OnRefreshLoadmoreListener {
    override fun getLayoutResId(): Int {
        return R.layout.activity_course_teacher
    }

    private lateinit var virtualLayoutManager: VirtualLayoutManager
    private lateinit var delegateAdapter: DelegateAdapter
    /**
     * Pixel value of 15 dp, set in initViews. It must be set before initView builds the grid
     * helper that reads it.
     */
    private var itemPadding = 0
    private lateinit var courseLatelyTopAdapter: CourseLatelyCourseATopAdapter
    private lateinit var recommendTeacherAdapter: RecommendTeacherAdapter
    /**
     * Page number starting at 1 and sent with each request. Page 1 replaces the list contents and
     * later pages append to them.
     */
    private var page: Int = 1
    /**
     * The adapters receive these lists by reference, so they are changed in place and then
     * followed by notifyDataSetChanged.
     */
    private val adTopData: MutableList<AdTopData> = mutableListOf()
    private val recommendTeachers: MutableList<DataRecommentList> = mutableListOf()
    override fun initViews() {
        itemPadding = DisplayUtil.dip2px(activity, 15)
        defaultImmersionBar()
        initTitleBarListener(findViewById<TitleBar>(GdmapR.id.titleBar))
        initView()
        // Only this first request passes true. Refresh and load-more pass false.
        initRequest(true)
    }

    private fun initRequest(isFirst: Boolean) {
        val params = mutableMapOf<String, String>()
        // The uid comes from SPUtils and the page from the shared counter at the moment of the
        // call.
        params["uid"] = SPUtils.getUid()
        params["page"] = page.toString()
        presenter.loadRecommendCourses(isFirst, params)
    }

    private fun initView() {
        findViewById<SmartRefreshLayout>(R.id.srlLayout).setOnRefreshLoadmoreListener(
            this
        )

        virtualLayoutManager = VirtualLayoutManager(activity)
        delegateAdapter = DelegateAdapter(virtualLayoutManager, false)

        findViewById<RecyclerView>(GdmapR.id.rvList).apply {
            val viewPool = RecyclerView.RecycledViewPool()
            // Sets how many recycled views are kept for each view type: one each for types 0 to 3,
            // and ten for type 4.
            viewPool.setMaxRecycledViews(0, 1)
            viewPool.setMaxRecycledViews(1, 1)
            viewPool.setMaxRecycledViews(2, 1)
            viewPool.setMaxRecycledViews(3, 1)
            viewPool.setMaxRecycledViews(4, 10)

            layoutManager = virtualLayoutManager
            setRecycledViewPool(viewPool)
            adapter = delegateAdapter
        }
        courseLatelyTopAdapter = CourseLatelyCourseATopAdapter(
            this,
            LinearLayoutHelper(),
            R.layout.item_course_lately_banner,
            adTopData
        )
        // Added before the teacher grid, so the banner section comes first in the list.
        delegateAdapter.addAdapter(courseLatelyTopAdapter)

        //推荐老师
        val layoutHelper = GridLayoutHelper(2)
        with(layoutHelper) {
            setPaddingLeft(itemPadding)
            setPaddingRight(itemPadding)
            setPaddingBottom(itemPadding)
            // Two columns with equal weight, each taking half the width.
            setWeights(floatArrayOf(50f, 50f))
            setBgColor(Color.WHITE)
        }

        recommendTeacherAdapter = RecommendTeacherAdapter(
            activity,
            layoutHelper,
            RecommendTeacherAdapter.layoutId,
            recommendTeachers
        )
        delegateAdapter.addAdapter(recommendTeacherAdapter)
        recommendTeacherAdapter.setOnItemClickListener { adapter, view, position ->
            activity.startCourseTeacherIntroduceActivity(recommendTeachers[position].c_t_id ?: "")
        }
    }


    override fun createPresenter() {
        presenter = HigherEducationCoursePresenter()
    }

    override fun showRetryState() {
        super<HigherEducationCourseView>.showRetryState()
        // Undoes the increment from onLoadmore, so the next load-more asks for the same page
        // again. Page 1 is never lowered.
        if (page > 1) --page
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.srlLayout)
        refreshLayout.finishLoadmore()
        refreshLayout.finishRefresh()
    }

    override fun showLatelyCourses(rsp: CourseLatelyRsp) {
        super<HigherEducationCourseView>.showLatelyCourses(rsp)
        // On page 1 (the first load or a refresh), the title is reset and both lists are cleared
        // before new data is added.
        if (page == 1) {
            findViewById<TitleBar>(GdmapR.id.titleBar).setTitle(rsp.title ?: "")
            recommendTeachers.clear()
            adTopData.clear()
            rsp.ad_top_data?.let {
                adTopData.addAll(it)
            }
            // The banner shows as one row whenever any ad data exists, otherwise as zero rows. For
            // example, 3 ads give 1 row.
            courseLatelyTopAdapter.itemCount = if (adTopData.size > 0) 1 else 0
            courseLatelyTopAdapter.notifyDataSetChanged()
        }
        // Teachers are appended on every page, so later pages add to what page 1 loaded.
        rsp.course_teacher_data?.let { recommendTeachers.addAll(it) }
        recommendTeacherAdapter.notifyDataSetChanged()

        //停止刷新或者加载
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.srlLayout)
        refreshLayout.finishLoadmore()
        refreshLayout.finishRefresh()
        //重新设置是否还有更多
        if (rsp.course_teacher_data.isNullOrEmpty()) {
            refreshLayout.finishLoadmoreWithNoMoreData()
        } else {
            refreshLayout.resetNoMoreData()
        }
    }

    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        // The page is raised before the request is sent. showRetryState lowers it again if the
        // request fails.
        ++page
        initRequest(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        page = 1
        initRequest(false)
    }
}
