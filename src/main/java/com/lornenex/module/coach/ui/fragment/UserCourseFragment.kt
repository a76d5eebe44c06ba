/*
 * Shows a paged list of a target user's courses in a RecyclerView, with pull-to-refresh and
 * load-more. initData puts the current uid, the target uid and the page number into a request map
 * and passes it to the presenter. The presenter answers through showUserCourses or
 * onDataLoadFailed. The page field is shared state: refresh sets it to 1, load-more increments it,
 * and showUserCourses reads it to decide between replacing and appending. Both initViews and
 * onFirstUserVisible build a fresh adapter and request the first page.
 */
package com.lornenex.module.coach.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.seachIm
import com.lornenex.module.coach.model.UserCourseinformationRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.isLoggedOut
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class UserCourseFragment :
    BaseLazyFragment<UserCourseView, UserCourseVPresenter>(),
    UserCourseView, OnRefreshLoadmoreListener, AndroidExtensions by AndroidExtensionsImpl() {
    /**
     * Assigned only in initView, so any response delivered before initView runs would throw here.
     */
    private lateinit var userCourseAdapter: UserCourseAdapter

    /**
     * Sent as "to_uid" and copied to the adapter; stays empty unless setToUid or the "touid"
     * intent extra supplies it.
     */
    private var toUid: String = ""

    /**
     * One-based page index; a response that arrives while this is 1 replaces the whole list.
     */
    private var page = 1
    /**
     * Reused for every request; each call overwrites the same three keys.
     */
    private val params = mutableMapOf<String, String>()

    /**
     * isPro only controls whether the presenter shows its progress indicator; the refresh and
     * load-more gestures pass false.
     */
    private fun initData(isPro: Boolean) {
        params["uid"] = SPUtils.getUid()
        params["to_uid"] = toUid
        params["page"] = page.toString()

        presenter.loadUserCourses(params, isPro)
    }

    private fun initView() {
        userCourseAdapter = UserCourseAdapter()
        userCourseAdapter.userId = toUid
        // This list id comes from the gdmap module's R class.
        findViewByIdCached(this, com.lornenex.gdmap.R.id.rvList, RecyclerView::class.java)!!.let {
            it.adapter = userCourseAdapter
            it.layoutManager = LinearLayoutManager(activity)
        }
        findViewByIdCached(this, R.id.srlRefresh, SmartRefreshLayout::class.java)!!.setOnRefreshLoadmoreListener(this)

        userCourseAdapter.setOnItemClick { v, data ->
            when (v.id) {
                // The appointment button opens a chat with the coach; any other click follows the item's link
                R.id.btAppointment -> {
                    // A logged-out user gets the login dialog, and no chat is opened.
                    if (isLoggedOut()) {
                        val rootActivity = requireActivity() as RootActivity<*, *>
                        rootActivity.dialogShowNeedLogin()
                        return@setOnItemClick
                    }
                    // Prefers coach_name and falls back to realname when it is null or empty, e.g.
                    // coach_name "" and realname "X" gives "X".
                    var realName = data.coach_name ?: ""
                    if (realName.isEmpty()) {
                        realName = data.realname ?: ""
                    }
                    // The chat target is the appointment's action_id, or an empty string when
                    // appointment_data is null.
                    val toUserId = data.appointment_data?.action_id ?: ""
                    seachIm(toUserId, realName, context!!)
                }
                else -> {
                    FocusLink.handleAction(requireContext(), data.action, data.action_id, data.action_text)
                }
            }
        }
    }

    override fun showUserCourses(rsp: UserCourseinformationRsp) {
        // A null list leaves the adapter untouched on both branches.
        if (page == 1) {
            rsp.user_course_list?.let { item -> userCourseAdapter.setDatas(item.toMutableList()) }
        } else {
            rsp.user_course_list?.let { item -> userCourseAdapter.addAll(item.toMutableList()) }
        }

        findViewByIdCached(this, R.id.srlRefresh, SmartRefreshLayout::class.java)!!.let {
            // A non-empty page re-enables load-more, while an empty or null page stops it; both
            // finish calls end whichever gesture is active.
            if (!rsp.user_course_list.isNullOrEmpty()) {
                it.resetNoMoreData()
            } else {
                it.finishLoadmoreWithNoMoreData()
            }
            it.finishRefresh()
            it.finishLoadmore()
        }
    }

    override fun createPresenter() {
        presenter = UserCourseVPresenter()
    }

    fun setToUid(toUid: String) {
        this.toUid = toUid
    }

    override fun getLayoutResId(): Int = R.layout.fragment_user_course

    override fun initViews() {
        super.initViews()
        initView()
        initData(true)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Overrides any value given through setToUid; becomes empty when the extra is missing.
        toUid = activity?.intent?.getStringExtra("touid") ?: ""
        initView()
        initData(true)
    }

    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        // Advanced before the request, e.g. 1 becomes 2, so the reply is appended.
        page++
        initData(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // Resetting to 1 makes the next reply replace the list.
        page = 1
        initData(false)
    }

    /**
     * Ends both gestures and turns off load-more until a later non-empty page resets it.
     */
    override fun onDataLoadFailed() {
        findViewByIdCached(this, R.id.srlRefresh, SmartRefreshLayout::class.java)!!.let {
            it.finishRefresh()
            it.finishLoadmore()
            it.finishLoadmoreWithNoMoreData()
        }
    }

}
