/*
 * Shows a paged list of courses for the user id taken from the host activity's "touid" extra, and
 * lets the viewer delete a course by swiping its row. Pull-to-refresh and load-more change the
 * page number and ask CoachPresenter for data. The presenter answers through showCourseList,
 * showCourseListEmpty and showRequestResult. One params map is reused for every list and delete
 * request. The host activity must implement onSetDataListener, and EventBus is registered on first
 * visibility and unregistered in onDestroy.
 */
package com.lornenex.module.coach.ui.fragment

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.module.coach.adapter.CoachCourseAdapter
import com.lornenex.module.coach.model.CoachCourse
import com.lornenex.module.coach.model.CoachCourseListRsp
import com.lornenex.module.coach.model.CourseContentData
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.module.coach.ui.activity.trackEvent
import com.lornenex.module.coach.view.CoachView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCourseFragment : BaseLazyFragment<CoachView, CoachPresenter>(), CoachView,
    OnRefreshLoadmoreListener {
    /**
     * Backing list handed to the adapter, so it is changed in place and then the adapter is
     * notified.
     */
    private val courseList = mutableListOf<CoachCourse>()
    private val params = mutableMapOf<String, String>()
    private var page = 1
    private var toUid = ""
    /**
     * True when the viewed user id belongs to the logged-in user; it controls swipe-to-delete and
     * the VIP button.
     */
    private var isMe = false
    private var listener: onSetDataListener? = null
    private var coachVipStatus = "" //教练VIP状态，N为非VIP
    private lateinit var mView: View
    private lateinit var mCoachCourseAdapter: CoachCourseAdapter
    private var selectedPosition = 0
    /**
     * Kept from the latest first-page response that carried it, so the empty view's button can
     * open its action later.
     */
    private var courseContentData: CourseContentData? = null

    companion object {}

    interface onSetDataListener {
        fun onCoachVipStatusChanged(coachVipStatus: String)
    }

    /**
     * The order matters: toUid must be set before isMe, and initView must run before initData
     * because showCourseList uses the lateinit mView and adapter.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        toUid = activity?.intent?.getStringExtra("touid") ?: ""
        isMe = SPUtils.isUid(toUid)
        registerEventBus()
        initView()
        initData(true)
        trackEvent(requireActivity(), "0414_coach_corese_details")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Unchecked cast: attaching to a host that does not implement onSetDataListener throws
        // ClassCastException.
        listener = context as onSetDataListener
    }

    override fun createPresenter() {
        presenter = CoachPresenter()
    }

    override fun getLayoutResId() = R.layout.fragment_my_course

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        initData(false)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // The page is advanced before the request, so showCourseList sees page > 1 and appends
        // instead of replacing.
        page++
        initData(false)
    }

    private fun initData(isRefresh: Boolean) {
        // 获取已创建的课程
        params["uid"] = SPUtils.getUid()
        params["page"] = page.toString()
        params["to_uid"] = toUid
        presenter.loadCourseList(params, isRefresh)
    }

    private fun initView() {
        view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnRefreshLoadmoreListener(this)
        // Inflated once and reused as the adapter's empty view, and its texts are updated on every
        // first-page response.
        mView = View.inflate(activity, R.layout.item_show_vip_info, null)
        mView.findViewById<TextView>(R.id.tvShowVipInfo).setOnClickListener {
            courseContentData?.run {
                FocusLink.handleAction(activity, action, action_id, action_text)
            }
        }
        mCoachCourseAdapter = CoachCourseAdapter(R.layout.item_course_coach, courseList)
        mCoachCourseAdapter.emptyView = mView
        mCoachCourseAdapter.setSwipeEnable(isMe)
        view!!.findViewById<RecyclerView>(R.id.rvCourses).run {
            adapter = mCoachCourseAdapter
            layoutManager = LinearLayoutManager(activity)
        }
        mCoachCourseAdapter.setOnItemChildClickListener { _, view, position ->
            val item = courseList[position]
            when {
                view.id == R.id.llDelete -> {
                    // Remembered so that showRequestResult can remove this row once the delete
                    // succeeds.
                    selectedPosition = position
                    // course_id is added to the shared params map and stays there for later
                    // requests.
                    params["course_id"] = courseList[position].course_id ?: ""
                    presenter.submitCoachRequest(params, true)
                }
                view.id == R.id.clItemClick -> {//课程详情
                    FocusLink.handleAction(requireContext(), item.action, item.action_id, "")
                }
            }
        }
    }

    override fun showCourseListEmpty() {
        super.showCourseListEmpty()
        view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh).run {
            finishRefresh()
            finishLoadmore()
        }
    }

    override fun showCourseList(rsp: CoachCourseListRsp) {
        super.showCourseList(rsp)
        coachVipStatus = rsp.coach_vip_status ?: ""
        listener?.onCoachVipStatusChanged(coachVipStatus)
        // Page 1 replaces the list; later pages are appended. For example, after a refresh with 10
        // courses and a load-more with 5, the list holds 15.
        if (page == 1) {
            courseList.clear()
            rsp.course_content_data?.let {
                courseContentData = it
                mView.findViewById<TextView>(R.id.tvMessage).text = it.message ?: ""
                mView.findViewById<TextView>(R.id.tvShowVipInfo).visibility =
                    if (isMe && coachVipStatus == "N") View.VISIBLE else View.GONE
                mView.visibility = View.VISIBLE
            }
            //非VIP且有课程时为false，否则为true
            mCoachCourseAdapter.setSwipeEnable(coachVipStatus != "N" || rsp.coach_course_list.isNullOrEmpty())
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh).run {
            finishRefresh()
            finishLoadmore()
            // An empty page means there is no more data, so load-more is turned off until the next
            // refresh.
            if (rsp.coach_course_list.isNullOrEmpty()) {
                finishLoadmoreWithNoMoreData()
            }
        }
        rsp.coach_course_list?.let { courseList.addAll(it) }
        mCoachCourseAdapter.notifyDataSetChanged()
    }

    override fun showRequestResult(success: Boolean, msg: String) {
        super.showRequestResult(success, msg)
        //删除记录
        if (success) {
            // Removes the row at the position stored by the last delete click, and
            // notifyItemRemoved animates it.
            courseList.removeAt(selectedPosition)
            mCoachCourseAdapter.notifyItemRemoved(selectedPosition)
        }
    }

    /**
     * The event's content is ignored: any posted CoachCourseListRsp triggers a full reload on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateData(bean: CoachCourseListRsp) {
        // This reloads from the first page.
        page = 1
        initData(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }
}
