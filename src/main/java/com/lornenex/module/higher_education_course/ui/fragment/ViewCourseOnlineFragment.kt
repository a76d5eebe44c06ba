/*
 * Shows the signed-in user's courses in a two-column grid, page by page, and loads the first page
 * on first visibility. requestCourses sends the page and uid to the presenter, which calls back
 * showCourseList. That method replaces or appends rows in the courses list shared with the
 * adapter, turns load-more on or off, switches between throw_layout and the list according to the
 * row count, and writes the total into the host activity's tvCourseNum. Tapping a course with
 * source "2" first asks the presenter for its URL, and showCourseUrl then routes through
 * FocusLink. Any other course is routed straight from its own action fields.
 */
package com.lornenex.module.higher_education_course.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.higher_education_course.adapter.HigherEducationViewCourseListAdapter
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.higher_education_course.model.HigherCourseUrlRsp
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp
import com.lornenex.module.higher_education_course.presenter.HigherEducationOnlineCourselPresenter
import com.lornenex.module.higher_education_course.ui.activity.CourseTeacherIntroduceActivity
import com.lornenex.module.higher_education_course.view.HigherEducationCourseOnlineView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_view_course_list_online.*

class ViewCourseOnlineFragment : BaseLazyFragment<HigherEducationCourseOnlineView, HigherEducationOnlineCourselPresenter>()
    , OnRefreshLoadmoreListener, HigherEducationCourseOnlineView {

    companion object {
        /**
         * The fragment takes no parameters, so it gets an empty Bundle.
         */
        fun newInstance(): ViewCourseOnlineFragment {
            val args = Bundle()
            val fragment = ViewCourseOnlineFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Page numbers start at 1 and are sent as "page".
    private var page = 1
    private lateinit var adapter: HigherEducationViewCourseListAdapter
    // When true, the next showCourseList call clears the rows before adding the new ones.
    private var refreshing: Boolean = false
    // The adapter is built on this same list, so changing it and calling notifyDataSetChanged
    // updates the grid.
    private val courses = ArrayList<CourseData>()
    private lateinit var delegateAdapter: DelegateAdapter
    private lateinit var virtualLayoutManager: VirtualLayoutManager

    override fun getLayoutResId(): Int {
        return R.layout.fragment_view_course_list_online
    }

    override fun createPresenter() {
        presenter = HigherEducationOnlineCourselPresenter()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

        // initView has to run first because both requestCourses' callbacks and initListener use
        // the lateinit adapter that it assigns.
        initView()

        requestCourses(true)
        initListener()
    }

    private fun initView() {
        srl_my_course_list.setOnRefreshLoadmoreListener(this)

        virtualLayoutManager = VirtualLayoutManager(activity)
        delegateAdapter = DelegateAdapter(virtualLayoutManager, false)
        rv_my_course_list.layoutManager = virtualLayoutManager
        rv_my_course_list.adapter = delegateAdapter

        // Each row holds two columns, split evenly by the 50/50 weights, with a 15dp margin
        // converted to pixels on each side.
        val helper = GridLayoutHelper(2)
        helper.marginLeft = DisplayUtil.dip2px(activity, 15)
        helper.marginRight = DisplayUtil.dip2px(activity, 15)
        helper.setWeights(floatArrayOf(50.0f, 50.0f))

        adapter = HigherEducationViewCourseListAdapter(activity, helper, R.layout.item_higher_edu_course_list_all_view, courses)
        // The DelegateAdapter holds only this one sub-adapter, which lays itself out using the
        // grid helper.
        delegateAdapter.addAdapter(adapter)
    }

    private fun requestCourses(isRefresh: Boolean) {
        val map = LinkedHashMap<String, String>()
        map["page"] = page.toString()
        val uid: String = SPUtils.getUid()
        map["uid"] = uid
        presenter.loadCourseListByQuery(isRefresh, map)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // The current rows are kept and the next page is appended.
        refreshing = false
        page++
        requestCourses(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // The list restarts at page 1, and the response clears the old rows before the new ones
        // are added.
        refreshing = true
        page = 1
        requestCourses(false)
    }

    private fun initListener() {
        // Retry starts again at page 1 with isRefresh set to true, the same as the first load.
        // refreshing keeps its current value, and that value decides whether the response clears
        // the list.
        throw_layout.setRetryListener {
            page = 1
            requestCourses(true)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = courses[position]
            // A course with no action does nothing when tapped.
            if (TextUtils.isEmpty(data.action)) {
                return@setOnItemClickListener
            }

            // For a course with source "2", the URL is fetched first and the routing happens later
            // in showCourseUrl. All other courses are routed at once.
            if (TextUtils.equals("2", data.course_source)) {
                val map = LinkedHashMap<String, String>()
                val uid: String = SPUtils.getUid()
                map["uid"] = uid
                // A null course_id is sent as an empty string.
                map["course_id"] = data.course_id ?: ""
                presenter.loadCourseUrl(true, map)

            } else {
                FocusLink.handleAction(activity, data.action, data.action_id, data.action_text)
            }
        }
    }

    override fun showCourseList(rsp: HigherEduCourseListRsp) {
        super.showCourseList(rsp)

        if (refreshing) {
            courses.clear()
        }

        if (rsp.course_data != null) {
            courses.addAll(rsp.course_data!!)
        }

        adapter.notifyDataSetChanged()

        // A page with rows turns load-more back on, while a null or empty page marks the end of
        // the list.
        if (rsp.course_data != null && rsp.course_data!!.isNotEmpty()) {
            srl_my_course_list.resetNoMoreData()
        } else {
            srl_my_course_list.finishLoadmoreWithNoMoreData()
        }

        // The total row count decides what is shown, so a refresh that returns nothing passes 0
        // here, not the size of the latest page.
        ThrowLayoutUtils.showLayout(throw_layout, srl_my_course_list, courses.size)

        // Both spinners are stopped whichever one was running. The count is then written into
        // tvCourseNum of the host, and the cast means the host must be a
        // CourseTeacherIntroduceActivity.
        finishRefreshAndLoad()

        (activity as CourseTeacherIntroduceActivity).findViewById<TextView>(R.id.tvCourseNum).text = courses.size.toString()
    }

    override fun showCourseUrl(rsp: HigherCourseUrlRsp) {
        super.showCourseUrl(rsp)

        // The route comes from the action fields in the URL response, not from the course that was
        // tapped.
        FocusLink.handleAction(activity, rsp.action, rsp.action_id, rsp.action_text)
    }

    override fun showLoading() {
        super.showLoading()

        // Stops both spinners, sets the layout by the current row count, and turns load-more off
        // until a non-empty page turns it back on.
        finishRefreshAndLoad()
        ThrowLayoutUtils.showLayout(throw_layout, srl_my_course_list, courses.size)
        srl_my_course_list.finishLoadmoreWithNoMoreData()
    }

    // Calling both finish methods is harmless, because only the one that is actually running
    // changes state.
    private fun finishRefreshAndLoad() {
        srl_my_course_list.finishLoadmore()
        srl_my_course_list.finishRefresh()
    }
}
