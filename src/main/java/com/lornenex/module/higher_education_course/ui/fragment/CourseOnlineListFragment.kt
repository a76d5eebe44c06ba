/*
 * Shows a two-column grid of online courses that loads page by page, supports pull-to-refresh and
 * load-more, and opens a course when it is tapped. The first time the user sees the fragment, it
 * builds the grid, requests page 1 and attaches the listeners. The presenter returns each page to
 * showCourseList. That method either replaces or extends courseDataList, which is the same list
 * the adapter draws from. The refreshing flag and the page number, both set by the refresh
 * callbacks, decide which of the two happens. When a tapped course has course_source "2", its link
 * is requested first and then opened in showCourseUrl.
 */
package com.lornenex.module.higher_education_course.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseOnLineListAdapter
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.higher_education_course.model.HigherCourseUrlRsp
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp
import com.lornenex.module.higher_education_course.presenter.HigherEducationOnlineCourselPresenter
import com.lornenex.module.higher_education_course.ui.activity.CourseTeacherIntroduceActivity
import com.lornenex.module.higher_education_course.view.HigherEducationCourseOnlineView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.login.LogInActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseCommentListRsp

/**
 * @Description:全部课程
 */
class CourseOnlineListFragment : BaseLazyFragment<HigherEducationCourseOnlineView,
        HigherEducationOnlineCourselPresenter>(), HigherEducationCourseOnlineView,
        OnRefreshLoadmoreListener {

    /**
     * Set to true by onRefresh and false by onLoadmore. showCourseList reads it to decide whether
     * to clear the list before adding a page.
     */
    private var refreshing = false
    /**
     * One-based page sent as "page". For example, two load-mores from the start give 3, and a
     * refresh sets it back to 1.
     */
    private var page = 1
    /**
     * The adapter is built on this same list, so it must be changed in place and followed by
     * notifyDataSetChanged. Click positions index into it directly.
     */
    private val courseDataList = mutableListOf<CourseData>()
    private lateinit var delegateAdapter: DelegateAdapter
    private lateinit var virtualLayoutManager: VirtualLayoutManager
    private lateinit var courseListAdapter: HigherEducationCourseOnLineListAdapter
    override fun createPresenter() {
        presenter = HigherEducationOnlineCourselPresenter()
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_course_list_online
    }

    /**
     * initView must run before initListener, because initListener uses the lateinit
     * courseListAdapter that initView assigns.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        loadCourses(true)
        initListener()
    }

    /**
     * 加载课程
     */
    private fun loadCourses(showLoad: Boolean) {
        val map = mutableMapOf<String, String>()
        map["page"] = page.toString()
        map["uid"] = SPUtils.getUid()
        presenter.loadCourseList(showLoad, map)
    }

    private fun reload() {
        page = 1
        loadCourses(true)
    }

    /**
     * A course whose is_login is "Y" cannot be opened without a stored uid; in that case the login
     * screen opens and nothing else is requested.
     */
    private fun onCourseClick(adapter: BaseDelegeteAdapter<*>, view: View, position: Int) {
        val courseData = courseDataList[position]
        if (TextUtils.equals(courseData.is_login, "Y")) {
            if (TextUtils.isEmpty(SPUtils.getUid())) {
                activity.startActivity(Intent(activity, LogInActivity::class.java))
                return
            }
        }
        val map = mutableMapOf<String, String>()
        map["course_id"] = courseData.course_id ?: ""
        if (!TextUtils.isEmpty(SPUtils.getUid())) {
            map["uid"] = SPUtils.getUid()
        }
        // The detail request is sent for every course that gets past the login check, before the
        // code branches on course_source.
        presenter.loadCourseDetail(false, map, false)
        // course_source 为 2 时通过课程id获取对应的课程资源链接
        if (TextUtils.equals("2", courseData.course_source)) {
            val courseMap = mutableMapOf<String, String>()
            courseMap["uid"] = SPUtils.getUid()
            courseMap["course_id"] = courseData.course_id ?: ""
            // The link arrives in showCourseUrl, which passes the returned action to FocusLink.
            presenter.loadCourseUrl(true, courseMap)
        } else {
            // Any other source opens directly from the action fields the list item already
            // carries.
            FocusLink.handleAction(
                activity, courseData.action,
                courseData.action_id, courseData.action_text
            )
        }

    }

    override fun hideLoading() {
        super.hideLoading()
    }

    //展示Lnag或者错误布局
    override fun showLoading() {
        // Also updates the placeholder state from the current item count, stops both refresh
        // animations and marks the list as having no more data.
        super.showLoading()
        ThrowLayoutUtils.showLayout(
            requireView().findViewById(com.lornenex.gdmap.R.id.throw_layout),
            requireView().findViewById(com.lornenex.sporteducation.R.id.srl_my_course_list),
            courseDataList.size
        )
        finishRefreshAndLoad()
        requireView().findViewById<SmartRefreshLayout>(com.lornenex.sporteducation.R.id.srl_my_course_list)
            .finishLoadmoreWithNoMoreData()

    }

    private fun finishRefreshAndLoad() {
        val refreshLayout =
            requireView().findViewById<SmartRefreshLayout>(com.lornenex.sporteducation.R.id.srl_my_course_list)
        refreshLayout.finishLoadmore()
        refreshLayout.finishRefresh()
    }

    private fun initListener() {
        requireView().findViewById<ThrowLayout>(com.lornenex.gdmap.R.id.throw_layout).setRetryListener { reload() }
        courseListAdapter
            .setOnItemClickListener { adapter, view, position ->
                onCourseClick(adapter, view, position)
            }
    }

    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(com.lornenex.sporteducation.R.id.srl_my_course_list)
            .setOnRefreshLoadmoreListener(this)
        // vlayout setup: the DelegateAdapter wraps the course adapter, and the
        // VirtualLayoutManager lays it out through the GridLayoutHelper.
        virtualLayoutManager = VirtualLayoutManager(activity)
        delegateAdapter = DelegateAdapter(virtualLayoutManager, false)
        val rv_my_course_list = requireView().findViewById<RecyclerView>(R.id.rv_my_course_list)
        rv_my_course_list.layoutManager = virtualLayoutManager
        rv_my_course_list.adapter = delegateAdapter
        // Two columns with equal weights (50/50) and 15dp margins on the left and right.
        val gridLayoutHelper = GridLayoutHelper(2)
        gridLayoutHelper.marginLeft = DisplayUtil.dip2px(activity, 15)
        gridLayoutHelper.marginRight = DisplayUtil.dip2px(activity, 15)
        gridLayoutHelper.setWeights(floatArrayOf(50f, 50f))
        courseListAdapter = HigherEducationCourseOnLineListAdapter(
            activity, gridLayoutHelper,
            R.layout.item_higher_edu_course_list_all_online, courseDataList
        )
        delegateAdapter.addAdapter(courseListAdapter)
    }

    override fun showCourseList(rsp: HigherEduCourseListRsp) {
        super.showCourseList(rsp)
        // A pull-to-refresh replaces the list. A load-more, or the first load, appends the new
        // page to the existing items.
        if (refreshing) {
            courseDataList.clear()
        }

        courseDataList.addAll(rsp.course_data ?: listOf())

        courseListAdapter.notifyDataSetChanged()
        // A non-empty page re-enables load-more. An empty page stops the animations and shows the
        // no-more-data footer.
        if (!rsp.course_data.isNullOrEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(com.lornenex.sporteducation.R.id.srl_my_course_list)
                .resetNoMoreData()
        } else {
            finishRefreshAndLoad()
            requireView().findViewById<SmartRefreshLayout>(com.lornenex.sporteducation.R.id.srl_my_course_list)
                .finishLoadmoreWithNoMoreData()
        }
        // The accumulated count is passed here, not the page's count, so an empty later page still
        // counts the items loaded before it.
        ThrowLayoutUtils.showLayout(
            requireView().findViewById(com.lornenex.gdmap.R.id.throw_layout),
            requireView().findViewById(com.lornenex.sporteducation.R.id.srl_my_course_list),
            courseDataList.size
        )
        // The course total shown in the host's tvCourseNum is the number of courses loaded so far.
        // The cast requires the host to be CourseTeacherIntroduceActivity; any other host throws
        // ClassCastException.
        finishRefreshAndLoad()
        (activity as CourseTeacherIntroduceActivity).findViewById<TextView>(R.id.tvCourseNum)
            .text=courseDataList.size.toString()
    }

    override fun showCourseUrl(rsp: HigherCourseUrlRsp) {
        super.showCourseUrl(rsp)
        FocusLink.handleAction(activity, rsp.action, rsp.action_id, rsp.action_text)
    }

    override fun showCommentList(rsp: NetCourseCommentListRsp) {
        super.showCommentList(rsp)
    }

    /**
     * Moves to the next page and appends the results, without the full loading indicator.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        refreshing = false
        page++
        loadCourses(false)
    }

    /**
     * Resets to page 1 and sets refreshing, so the response replaces the current list.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        refreshing = true
        page = 1
        loadCourses(false)
    }

    companion object {
        /**
         * Gives the fragment an empty arguments bundle.
         */
        fun newInstance(): CourseOnlineListFragment {
            val args = Bundle()
            val fragment = CourseOnlineListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
