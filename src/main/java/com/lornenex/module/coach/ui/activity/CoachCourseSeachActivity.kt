/*
 * Course search screen. Submitting the search field sends the keyword and page 1 to
 * CoachCoachSpecialPresenter.searchCourses, and pull-to-refresh or load-more repeat the call with
 * the field's current text. Results come back through showCourseData, which ends the refresh
 * state, fixes up each item's picture data and hands the list to CoachCourseListSpecialAdapter.
 * That adapter is the only child of a vlayout DelegateAdapter. The page field holds the paging
 * state across these calls.
 */
package com.lornenex.module.coach.ui.activity

import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.module.coach.adapter.special.CoachCourseListSpecialAdapter
import com.lornenex.module.coach.model.CoachCoursePicData
import com.lornenex.module.coach.model.CourseDataList
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.ShareUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_main_course_activity.*

class CoachCourseSeachActivity : RootActivity<CoachSpecialView, CoachCoachSpecialPresenter>(), CoachSpecialView, OnRefreshLoadmoreListener {
    private lateinit var mVirtualLayoutManager: VirtualLayoutManager
    private lateinit var mDelegateAdapter: DelegateAdapter
    private lateinit var mCoachCourseListSpecialAdapter: CoachCourseListSpecialAdapter// 课程列表适配器

    // Starts at 1 and is reset to 1 by a new search or a refresh. Load-more increments it, and its
    // value is also passed to loadCourses.
    private var page = 1
    private var shareBean: ShareBean? = null
    // Set only when a search is submitted, while refresh and load-more read tvSearch directly, so
    // text edited without submitting is searched while the adapter's categoryName keeps the old
    // keyword.
    private var keyword = ""

    override fun createPresenter() {
        presenter = CoachCoachSpecialPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_main_course_activity

    override fun initViews() {
        initTitleBarListener(titleBar)
        noStatusImmersionBar(
            false, true
        )
        // Must come before initAdapter, which adds to mDelegateAdapter; with the order swapped,
        // that lateinit access throws.
        initView()
        initAdapter()
    }


    private fun initView() {
        srlRefresh.setOnRefreshLoadmoreListener(this)

        mVirtualLayoutManager = VirtualLayoutManager(this)
        mDelegateAdapter = DelegateAdapter(mVirtualLayoutManager, false)
        rvList.setLayoutManager(mVirtualLayoutManager)

        val viewPool = RecyclerView.RecycledViewPool()
        // The shared pool keeps at most one recycled view each for view types 0 to 3 and up to ten
        // for type 4.
        viewPool.setMaxRecycledViews(0, 1)
        viewPool.setMaxRecycledViews(1, 1)
        viewPool.setMaxRecycledViews(2, 1)
        viewPool.setMaxRecycledViews(3, 1)
        viewPool.setMaxRecycledViews(4, 10)
        rvList.setRecycledViewPool(viewPool)
        rvList.setAdapter(mDelegateAdapter)


        tvSearch.isEnabled = true
        showKeyBoard(tvSearch)
        // Returning true consumes the search or unspecified action; any other action returns false
        // and keeps its default handling.
        tvSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                //搜索功能
                page = 1
                presenter.searchCourses(v.text.toString(),page)
                keyword = v.text.toString()
                return@OnEditorActionListener true
            }
            false
        })

        img_toscan.setOnClickListener {
            startScanActivity()
        }
    }


    private fun initAdapter() {
        val stickyLayoutHelper = StickyLayoutHelper()
        stickyLayoutHelper.setStickyStart(true)
        stickyLayoutHelper.setBgColor(Color.WHITE)
        // 间隙
        val space = DisplayUtil.dip2px(activity, 15)
        // 课程列表
        val helper3 = LinearLayoutHelper()
        helper3.setBgColor(Color.WHITE)
        helper3.setPaddingRight(space)
        helper3.setPaddingLeft(space)
        mCoachCourseListSpecialAdapter = CoachCourseListSpecialAdapter(this, helper3, R.layout.item_coach_special_list, 1)

        mCoachCourseListSpecialAdapter.setOnItemClickListener { adapter, view, position ->
            adapter.getItem(position).apply {
                // Each item must be a CourseDataList, or the cast throws ClassCastException.
                this as CourseDataList
                FocusLink.handleAction(this@CoachCourseSeachActivity, action, this.action_id, "")
            }

        }

        mDelegateAdapter.addAdapter(mCoachCourseListSpecialAdapter)
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // The share dialog opens only when shareBean is non-null.
        shareBean?.let { ShareUtils.showShareDialog(this, it) }

    }



    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // Incremented before the request, so the presenter receives the next page number, for
        // example 2 after the first results.
        page++
        presenter.searchCourses(tvSearch.text.toString(),page)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        presenter.searchCourses(tvSearch.text.toString(),page)
    }

    override fun showCourseData(courseData: List<CourseDataList>?) {
        super.showCourseData(courseData)
        srlRefresh.apply {
            // A null or empty result marks no more data, so further load-more stops; a non-empty
            // one clears that mark. Both the refresh and load-more indicators are finished either
            // way.
            if (courseData.isNullOrEmpty()) {
                finishLoadmoreWithNoMoreData()
            } else {
                resetNoMoreData()
            }
            finishRefresh()
            finishLoadmore()
        }


        if (courseData != null) {
            courseData.forEach {

                // Each item gets pic_type "4" and a one-element picture list built from
                // course_pic, which replaces any list it already had.
                it.pic_type = "4"

                it.coach_course_pic_data = mutableListOf(CoachCoursePicData(
                    pic_value = it.course_pic
                ))

            }
            mCoachCourseListSpecialAdapter.categoryName = keyword
            // An empty non-null list still reaches loadCourses, while a null result leaves the
            // adapter untouched.
            mCoachCourseListSpecialAdapter.loadCourses(courseData, page)
        }
    }

}
