/*
 * Shows a column's courses as a paged list that supports pull-to-refresh and load-more. A vlayout
 * DelegateAdapter stacks a banner adapter above a course adapter, and both read the two mutable
 * lists held here. initRequest sends the current page to the presenter, which answers through
 * showSpecialData: page 1 replaces the title, banner and list, while later pages append to the
 * list. Tapping a course checks login and reports the open, then either follows the course's
 * action or first fetches a link that arrives in showCourseUrl.
 */
package com.lornenex.module.higher_education_course.ui.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.higher_education_course.adapter.CourseLatelyCourseATopAdapter
import com.lornenex.module.higher_education_course.adapter.NetCourseSpecialAdapter
import com.lornenex.module.higher_education_course.model.AdTopData
import com.lornenex.module.higher_education_course.model.CourseSpecialDataRsp
import com.lornenex.module.higher_education_course.model.DataRecommentList
import com.lornenex.module.higher_education_course.model.HigherCourseUrlRsp
import com.lornenex.module.higher_education_course.presenter.HigherEducationCoursePresenter
import com.lornenex.module.higher_education_course.view.HigherEducationCourseView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.login.LogInActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_net_course_special.rvList
import kotlinx.android.synthetic.main.activity_net_course_special.srlLayout
import kotlinx.android.synthetic.main.activity_net_course_special.titleBar

/**
 * 专栏详情界面
 * 下拉刷新、加载更多
 */
class NetCourseSpecialActivity : RootActivity<HigherEducationCourseView,
        HigherEducationCoursePresenter>(),
    HigherEducationCourseView,
    OnRefreshLoadmoreListener {
    /**
     * Fifteen dp converted to pixels in initViews and used as the list card's bottom padding and
     * side margins.
     */
    private var spacing: Int = 0
    /**
     * One-based page sent with every request; refresh resets it to 1 and load-more adds one, so
     * two load-mores after a refresh request page 3.
     */
    private var page: Int = 1
    private lateinit var mCourseLatelyCourseATopAdapter: CourseLatelyCourseATopAdapter
    private lateinit var mVirtualLayoutManager: VirtualLayoutManager
    private lateinit var mDelegateAdapter: DelegateAdapter
    private lateinit var mNetCourseSpecialAdapter: NetCourseSpecialAdapter
    /**
     * Owned here and handed by reference to the adapters, so they must be changed in place and
     * followed by notifyDataSetChanged.
     */
    private val adTopDataList: MutableList<AdTopData> = mutableListOf()
    private val recommendList: MutableList<DataRecommentList> = mutableListOf()


    override fun createPresenter() {
        presenter = HigherEducationCoursePresenter()
    }
    override fun getLayoutResId(): Int{
        return R.layout.activity_net_course_special
    }

    override fun initViews() {
        spacing = DisplayUtil.dip2px(activity,15)
        defaultImmersionBar()
        initTitleBarListener(titleBar)
        // 列表零散的初始化放于下文的initView中
        initView()
        // 初始化请求
        initRequest(true)
    }
    /**
     * The uid comes from SPUtils and may be empty for a guest; the response comes back
     * asynchronously through showSpecialData.
     */
    private fun initRequest(isShowDialog: Boolean) {
        val map = mutableMapOf<String, String>()
        map["uid"] = SPUtils.getUid()
        map["page"] = page.toString()
        presenter.loadCourseSpecialData(isShowDialog, map)
    }
    private fun initView() {
        // 下拉刷新与加载更多配置
        srlLayout.setOnRefreshLoadmoreListener(this)
        // 创建实例
        mVirtualLayoutManager = VirtualLayoutManager(activity)
        // With false, vlayout gives each sub-adapter its own view type range so the banner and
        // course items do not share holders.
        mDelegateAdapter = DelegateAdapter(mVirtualLayoutManager, false)
        // 使用RecycledViewPool 作为ViewHolder的缓存池
        val viewPool = RecyclerView.RecycledViewPool()
        // 设置数量
        viewPool.setMaxRecycledViews(0, 1)
        // Caps the cached ViewHolders per view type: types 0 to 3 keep one each and type 4 keeps
        // ten.
        viewPool.setMaxRecycledViews(1, 1)
        viewPool.setMaxRecycledViews(2, 1)
        viewPool.setMaxRecycledViews(3, 1)
        viewPool.setMaxRecycledViews(4, 10)

        // 设置adapter
        rvList.layoutManager = mVirtualLayoutManager
        rvList.setRecycledViewPool(viewPool)
        rvList.adapter = mDelegateAdapter
        // The banner adapter goes first, so it sits at the top of the list.
        val latelyBannerHelper = LinearLayoutHelper()
        mCourseLatelyCourseATopAdapter = CourseLatelyCourseATopAdapter(
            this,
            latelyBannerHelper,
            R.layout.item_course_lately_banner,
            adTopDataList
        )
        mDelegateAdapter.addAdapter(mCourseLatelyCourseATopAdapter)
        // White card inset by spacing on both sides and below, holding the course rows.
        val linearLayoutHelper = LinearLayoutHelper()
        with(linearLayoutHelper){
            setBgColor(Color.WHITE)
            setPaddingBottom(spacing)
            setMarginLeft(spacing)
            setMarginRight(spacing)
        }
        mNetCourseSpecialAdapter = NetCourseSpecialAdapter(
            activity,
            linearLayoutHelper,
            NetCourseSpecialAdapter.layoutRes,
            recommendList
        )
        mDelegateAdapter.addAdapter(mNetCourseSpecialAdapter)
        mNetCourseSpecialAdapter.setOnItemClickListener { _, _, position ->
            openCourseAt(position, recommendList)
        }
    }

    /**
     * Nothing happens on an empty list; the position is used without a range check.
     */
    private fun openCourseAt(position: Int, list: List<DataRecommentList>) {
        if (list.isNotEmpty()) {
            // 是否需要登录
            val isNeedLogin: Boolean = ("Y" == list[position].is_login)
            // A course marked "Y" needs a login, so a guest is sent to the login screen and
            // nothing else runs.
            if (isNeedLogin && TextUtils.isEmpty(SPUtils.getUid())) {
                startActivity(Intent(activity, LogInActivity::class.java))
                return
            }
            val map = mutableMapOf<String, String>()
            map["course_id"] = list[position].course_id ?: ""
            if (!TextUtils.isEmpty(SPUtils.getUid()))
                map["uid"] = SPUtils.getUid()
            // Reports the open before navigating; the uid is sent only when logged in.
            presenter.openCourse(false, map, false)
            // Source "2" needs a link from the server first, and navigation then happens in
            // showCourseUrl; any other source follows the item's own action straight away.
            if ("2" == list[position].course_source) {
                // 获取链接
                val map1 = mutableMapOf<String, String>()
                map1["uid"] = SPUtils.getUid()
                map1["course_id"] = list[position].course_id ?: ""
                presenter.loadCourseUrl(true, map1)
            } else {
                FocusLink.handleAction(
                    activity,
                    list[position].action,
                    list[position].action_id,
                    list[position].action_text
                )
            }
        }
    }

    /**
     * Called back after loadCourseUrl; it follows the returned action in the same way as a
     * directly opened course.
     */
    override fun showCourseUrl(rsp: HigherCourseUrlRsp) {
        FocusLink.handleAction(activity, rsp.action, rsp.action_id, rsp.action_text)
    }

    /**
     * The request is sent without a dialog because the refresh layout shows its own footer.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        page += 1
        initRequest(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        initRequest(false)
    }

    override fun showLoading() {
        super<HigherEducationCourseView>.showLoading()
        if (page > 1) page -= 1
        srlLayout.run {
            finishLoadmore()
            finishRefresh()
        }
    }

    override fun showSpecialData(rsp: CourseSpecialDataRsp) {
        super<HigherEducationCourseView>.showSpecialData(rsp)
        // Only the first page carries the title and banner, and it clears old data so that a
        // refresh does not duplicate rows.
        if (page == 1) {
            titleBar.setTitle(rsp.title ?: "")
            recommendList.clear()
            adTopDataList.clear()

            rsp.ad_top_data?.apply {
                this@NetCourseSpecialActivity.adTopDataList.addAll(this)
            }
            // The banner counts as a single row: one if any ad exists, otherwise zero, which hides
            // it.
            mCourseLatelyCourseATopAdapter.setItemCount(
                if (this@NetCourseSpecialActivity.adTopDataList.size > 0) 1 else 0
            )
            mCourseLatelyCourseATopAdapter.notifyDataSetChanged()
        }
        // A null section adds nothing, but the adapter is still refreshed.
        rsp.course_special_data?.apply { recommendList.addAll(this) }
        mNetCourseSpecialAdapter.notifyDataSetChanged()
        srlLayout.run {
            finishLoadmore()
            finishRefresh()
            // An empty or missing page marks the end, which blocks further load-more; a non-empty
            // page re-enables it, for example after a refresh.
            if (rsp.course_special_data?.isNotEmpty() == true) resetNoMoreData() else finishLoadmoreWithNoMoreData()
        }
    }
}
