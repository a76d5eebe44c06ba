/*
 * Shows a paged two-column grid of courses filtered by a teacher id and an institution id, loaded
 * through the presenter when the fragment is first visible and again on pull-to-refresh or
 * load-more. Each reply arrives in showCourseList, which clears or appends to courseList and then
 * notifies the grid adapter that was built over that list. The refreshing flag links each gesture
 * to its reply: refresh resets page to 1 and replaces the list, while load-more advances page and
 * appends. A tap on a course either sends a user who is not logged in to the login screen, or
 * reports the opening and follows the course's link, directly or after a URL request. The course
 * count from each reply goes to the host activity when it implements OnCourseNumListener.
 */
package com.lornenex.module.higher_education_course.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseListAdapter
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.higher_education_course.model.CourseFrsitPageRsp
import com.lornenex.module.higher_education_course.model.CourseJigouListRsp
import com.lornenex.module.higher_education_course.model.CourseLatelyRsp
import com.lornenex.module.higher_education_course.model.CourseSpecialDataRsp
import com.lornenex.module.higher_education_course.model.CourseTypeDataRsp
import com.lornenex.module.higher_education_course.model.HigherCourseUrlRsp
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp
import com.lornenex.module.higher_education_course.model.HigherEducationTopRsp
import com.lornenex.module.higher_education_course.model.PaySpecialRsp
import com.lornenex.module.higher_education_course.model.SpecialDataRsp
import com.lornenex.module.higher_education_course.presenter.HigherEducationCoursePresenter
import com.lornenex.module.higher_education_course.view.HigherEducationCourseView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.login.LogInActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_course_list_higher.*

class CourseListFragment :
    BaseLazyFragment<HigherEducationCourseView, HigherEducationCoursePresenter>(),
    HigherEducationCourseView, OnRefreshLoadmoreListener {
    private lateinit var mDelegateAdapter: DelegateAdapter
    private lateinit var mVirtualLayoutManager: VirtualLayoutManager
    private lateinit var mHigherEducationCourseListAdapter: HigherEducationCourseListAdapter
    // A 1-based page number sent as "page". onRefresh resets it to 1 and onLoadmore increments it
    // before requesting, so two load-mores after the first load request page 3.
    private var page = 1
    private val courseList =
        mutableListOf<CourseData>()
    // Read from the arguments on first visibility and left empty when absent. teacherId and
    // jigouId are sent unchanged with every list request.
    private var teacherId: String = ""
    private var jigouId: String = ""
    // Set true by onRefresh and false by onLoadmore. courseList is cleared only while it is true,
    // so the first load appends to the still-empty list.
    private var refreshing = false

    // Set only when the host context implements the interface. While it is null, count updates are
    // dropped.
    private var courseNumListener: OnCourseNumListener? = null
    override fun createPresenter() {
        presenter = HigherEducationCoursePresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_course_list_higher
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnCourseNumListener) {
            courseNumListener = context
        }
    }

    // The order matters: the ids must be read before loadCourses puts them in the request, and
    // initView must create the lateinit adapter before initListener uses it.
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        arguments?.run {
            teacherId = getString("teacherId", "")
            jigouId = getString("jigouId", "")
        }
        initView()
        loadCourses(true)
        initListener()
    }

    // Later pages load without the full-screen loading indicator; the refresh layout's footer
    // shows progress instead.
    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        refreshing = false
        page++
        loadCourses(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        refreshing = true
        page = 1
        loadCourses(false)
    }

    // Stops any running animation and marks the list as finished. showCourseList reopens load-more
    // with resetNoMoreData when the page holds items.
    override fun onRequestStart() {
        finishRefreshing()
        srl_my_course_list.finishLoadmoreWithNoMoreData()
    }

    override fun onRequestEnd() {
        super.onRequestEnd()
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    // Example: after a refresh, a reply with 10 courses replaces the list with those 10. A reply
    // with null or empty course_data adds nothing and shows no-more-data. A null course_count is
    // reported as "".
    override fun showCourseList(data: HigherEduCourseListRsp) {
        if (refreshing) {
            courseList.clear()
        }
        data.course_data?.apply {
            courseList.addAll(this)
        }
        mHigherEducationCourseListAdapter.notifyDataSetChanged()
        if (data.course_data.isNullOrEmpty()) {
            srl_my_course_list.finishLoadmoreWithNoMoreData()
        } else {
            srl_my_course_list.resetNoMoreData()
        }
        finishRefreshing()
        courseNumListener?.onCourseCountChanged(data.course_count ?: "")
    }

    override fun showEmptyState() {
        super.showEmptyState()
    }

    override fun hideEmptyState() {
        super.hideEmptyState()
    }

    override fun showTopData(data: HigherEducationTopRsp) {
        super.showTopData(data)

    }

    override fun showRetryState() {
        super.showRetryState()
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
    }

    override fun showSpecialData(data: CourseSpecialDataRsp) {
        super.showSpecialData(data)
    }

    override fun showTypeData(data: CourseTypeDataRsp) {
        super.showTypeData(data)
    }

    override fun showLatelyCourses(data: CourseLatelyRsp) {
        super.showLatelyCourses(data)
    }

    override fun showPaySpecial(data: PaySpecialRsp) {
        super.showPaySpecial(data)
    }

    override fun showSpecialList(data: SpecialDataRsp) {
        super.showSpecialList(data)
    }

    override fun showFirstPage(data: CourseFrsitPageRsp) {
        super.showFirstPage(data)
    }

    // The reply requested by onItemClick for courses whose course_source is "2". Its action fields
    // go to FocusLink, just as the item's own fields do for other courses.
    override fun showCourseUrl(url: HigherCourseUrlRsp) {
        super.showCourseUrl(url)
        url.run {
            FocusLink.handleAction(
                activity,
                action,
                action_id,
                action_text
            )
        }

    }
    override fun showJigouList(data: CourseJigouListRsp) {
        super.showJigouList(data)
    }

    // The uid comes from SPUtils and is sent even when it is empty. showLoading is true only for
    // the first load.
    private fun loadCourses(showLoading: Boolean) {
        val params = mutableMapOf<String, String>().apply {
            put("page", page.toString())
            put("uid", SPUtils.getUid())
            put("course_teacher", teacherId)
            put("course_jigou", jigouId)
        }
        presenter.loadCourseList(showLoading, params)
    }

    // position indexes courseList directly, so adapter positions must follow list order.
    private fun onItemClick(adapter: BaseDelegeteAdapter<*>, view: View, position: Int) {
        val item = courseList[position]
        // A course marked "Y" with no stored uid only opens the login screen; nothing is reported
        // or opened.
        if (TextUtils.equals(item.is_login, "Y") && TextUtils.isEmpty(SPUtils.getUid())) {
            activity.startActivity(Intent(activity, LogInActivity::class.java))
        } else {
            // Reports the opening first. uid is added only for a logged-in user.
            presenter.openCourse(false, mutableMapOf<String, String>().apply {
                put("course_id", item.course_id ?: "")
                if (!TextUtils.isEmpty(SPUtils.getUid())) {
                    put("uid", SPUtils.getUid())
                }
            }, false)
            // Source "2" courses need a URL fetched from the server, and the result arrives in
            // showCourseUrl. Other courses carry their action on the item.
            if (TextUtils.equals("2", item.course_source)) {
                presenter.loadCourseUrl(true, mutableMapOf<String, String>().apply {
                    put("uid", SPUtils.getUid())
                    put("course_id", item.course_id ?: "")
                })
            } else {
                FocusLink.handleAction(activity, item.action, item.action_id, item.action_text)
            }
        }
    }

    // Ends both the load-more and refresh indicators, so it serves either gesture.
    private fun finishRefreshing() {
        val srlMyCourseList =
            srl_my_course_list
        srlMyCourseList.finishLoadmore()
        srlMyCourseList.finishRefresh()
    }

    // Implemented by the host activity to receive the course count text from each list reply.
    interface OnCourseNumListener {
        fun onCourseCountChanged(count: String)
    }

    private fun initListener() {
        mHigherEducationCourseListAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    companion object {
        /**
         * The bundle keys must match those read in onFirstUserVisible, or both ids stay empty.
         */
        fun newInstance(teacherId: String, jigouId: String): CourseListFragment {

            val fragment = CourseListFragment()
            val bundle = Bundle()
            bundle.putString("teacherId", teacherId)
            bundle.putString("jigouId", jigouId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initView() {
        srl_my_course_list
            .setOnRefreshLoadmoreListener(this)
        mVirtualLayoutManager = VirtualLayoutManager(activity)
        mDelegateAdapter = DelegateAdapter(mVirtualLayoutManager, false)
        rv_my_course_list.apply {
            layoutManager = mVirtualLayoutManager
            adapter = mDelegateAdapter

        }

        // A two-column grid with equal weights, so each item gets half the width left after the
        // 15dp side margins.
        val layoutHelper = GridLayoutHelper(2).apply {
            marginLeft = DisplayUtil.dip2px(activity, 15)
            marginRight = DisplayUtil.dip2px(activity, 15)
            setWeights(floatArrayOf(50f, 50f))
        }

        // The adapter is given courseList itself, and showCourseList notifies it after each change
        // to that list.
        mHigherEducationCourseListAdapter = HigherEducationCourseListAdapter(
            activity,
            layoutHelper,
            R.layout.item_higher_edu_course_list_all,
            courseList
        )

        mDelegateAdapter.addAdapter(mHigherEducationCourseListAdapter)
    }
}
