/*
 * Shows one special-topic course page for the `special_id` passed in the intent: an optional web
 * header above a two-column grid of recommended courses, plus a bottom bar for buying the topic.
 * Requests go through the presenter with uid, `special_id` and page, and results come back through
 * the view callbacks `showSpecialList`, `showPaySpecial` and `showCourseUrl`. The `page` counter
 * is shared by refresh, load-more and those callbacks. A page-1 response resets the title, bottom
 * bar, share data and course list, while higher pages only append courses.
 */
package com.lornenex.module.higher_education_course.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.higher_education_course.adapter.CourseWebAdapter
import com.lornenex.module.higher_education_course.adapter.RecommentVipCourseListAdapter
import com.lornenex.module.higher_education_course.model.DataRecommentList
import com.lornenex.module.higher_education_course.model.HigherCourseUrlRsp
import com.lornenex.module.higher_education_course.model.PaySpecialRsp
import com.lornenex.module.higher_education_course.model.SpecialDataRsp
import com.lornenex.module.higher_education_course.presenter.HigherEducationCoursePresenter
import com.lornenex.module.higher_education_course.view.HigherEducationCourseView
import com.lornenex.module.viprenew.ui.activity.startOrderPay
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.login.LogInActivity
import com.lornenex.sporteducation.utils.ShareUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_junior_coach_course.*

class JuniorCoachCourseActivity : RootActivity<HigherEducationCourseView,
        HigherEducationCoursePresenter>(),
    HigherEducationCourseView, OnRefreshLoadmoreListener {
    private var padding: Int = 0
    // Set from the page-1 response; the title bar's right button opens the share dialog only while
    // this is non-null.
    private var shareBean: ShareBean? = null

    override fun createPresenter() {
        presenter = HigherEducationCoursePresenter()
    }

    private lateinit var mVirtualLayoutManager: VirtualLayoutManager

    private lateinit var mDelegateAdapter: DelegateAdapter

    // Makes sure the web header is filled from the first response only; later pages and refreshes
    // leave `webUrls` untouched.
    private var courseWebLoaded: Boolean = false
    private lateinit var mCourseWebAdapter: CourseWebAdapter

    private lateinit var mRecommentVipCourseListAdapter: RecommentVipCourseListAdapter

    // Starts at 1. `onLoadmore` increments it, `onRefresh` resets it, and `hideEmptyState` steps
    // it back.
    private var page = 1

    // Both lists are handed to their adapters by reference and then changed in place before
    // notifying, so they must stay the same instances.
    private val webUrls = mutableListOf<String>()
    private val recommendCourses = mutableListOf<DataRecommentList>()

    // Empty when the intent carries no `special_id` extra.
    private var specialId = ""


    // `isUseRootView` is true only for the first load from `initViews`; refresh and load-more pass
    // false.
    private fun initRequest(isUseRootView: Boolean) {
        val params = mutableMapOf<String, String>()
        params["uid"] = SPUtils.getUid()
        params["special_id"] = specialId
        params["page"] = "$page"
        presenter.loadSpecialList(isUseRootView, params)
    }

    private fun initView() {
        // Tapping the bottom bar asks the presenter for a pay order for this topic; the answer
        // arrives in `showPaySpecial`.
        cl_open_study_container.setOnClickListener {
            val params = mutableMapOf<String, String>()
            params["uid"] = SPUtils.getUid()
            params["special_id"] = specialId
            presenter.loadPaySpecial(true, params)
        }
        srlLayout.setOnRefreshLoadmoreListener(this)
        srlLayout.setEnableLoadmore(false)
        mVirtualLayoutManager = VirtualLayoutManager(activity)
        mDelegateAdapter = DelegateAdapter(mVirtualLayoutManager, false)
        rvList.apply {
            layoutManager = mVirtualLayoutManager
            val recycledViewPool = RecyclerView.RecycledViewPool()
            // View types 0 to 3 keep at most one recycled view each, and type 4 keeps up to ten.
            recycledViewPool.setMaxRecycledViews(0, 1)
            recycledViewPool.setMaxRecycledViews(1, 1)
            recycledViewPool.setMaxRecycledViews(2, 1)
            recycledViewPool.setMaxRecycledViews(3, 1)
            recycledViewPool.setMaxRecycledViews(4, 10)
            setRecycledViewPool(recycledViewPool)
            adapter = mDelegateAdapter
        }
        mCourseWebAdapter = CourseWebAdapter(
            activity,
            LinearLayoutHelper(),
            R.layout.item_course_web,
            webUrls
        )
        // Adapters are added in display order, so the web header comes before the course grid.
        mDelegateAdapter.addAdapter(mCourseWebAdapter)


        val layoutHelper = GridLayoutHelper(2)
        layoutHelper.setPaddingLeft(padding)
        layoutHelper.setPaddingRight(padding)
        layoutHelper.setMarginBottom(padding)
        layoutHelper.setMarginTop(padding)
        // Two columns of equal weight.
        layoutHelper.setWeights(floatArrayOf(50f, 50f))
        mRecommentVipCourseListAdapter = RecommentVipCourseListAdapter(
            activity, layoutHelper,
            R.layout.item_higher_edu_course_list_all, recommendCourses
        )
        mDelegateAdapter.addAdapter(mRecommentVipCourseListAdapter)
        bindItemClick(mRecommentVipCourseListAdapter, recommendCourses)
    }

    /**
     * 推荐课程列表的点击事件
     * @param recommentAdapter 推荐课程列表适配器
     */
    private fun bindItemClick(
        recommentAdapter: RecommentVipCourseListAdapter,
        list: MutableList<DataRecommentList>
    ) {
        recommentAdapter.setOnItemClickListener { adapter, view, position ->
            val baseBean = list[position]
            // A course flagged `is_login` "Y" sends a user with no stored uid to the login screen
            // and stops there, so no course request is made.
            if (TextUtils.equals(
                    baseBean.is_login,
                    "Y"
                ) && TextUtils.isEmpty(SPUtils.getUid())
            ) {
                startActivity(Intent(activity, LogInActivity::class.java))
                return@setOnItemClickListener
            }

            //请求一下课程接口
            val params = mutableMapOf<String, String>()
            params["course_id"] = baseBean.course_id ?: ""
            // The open-course request sends uid only when one is stored, while `loadCourseUrl`
            // below always sends it.
            if (!TextUtils.isEmpty(SPUtils.getUid())) {
                params["uid"] = SPUtils.getUid()
            }
            presenter.openCourse(false, params, false)

            //课程来源为2时请求课程地址，否则按动作跳转
            if (TextUtils.equals("2", baseBean.course_source)) {
                val params = mutableMapOf<String, String>()
                params["uid"] = SPUtils.getUid()
                params["course_id"] = baseBean.course_id ?: ""
                presenter.loadCourseUrl(true, params)
            } else {
                FocusLink.handleAction(
                    activity,
                    baseBean.action,
                    baseBean.action_id,
                    baseBean.action_text
                )
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_junior_coach_course
    }

    override fun initViews() {
        // `specialId` must be read before `initView` and `initRequest`, because both put it into
        // their request params. `initView` must also run first, because the response callback uses
        // the lateinit adapters.
        specialId = intent.getStringExtra("special_id") ?: ""
        defaultImmersionBar()
        initTitleBarListener(titleBar)
        initView()
        initRequest(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // For example, moving from page 1 to 2 requests page 2; `showSpecialList` then appends its
        // courses without clearing.
        page++
        initRequest(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        // Back to page 1, so the response clears and rebuilds the course list.
        initRequest(false)
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        shareBean?.let {
            ShareUtils.showShareDialog(this@JuniorCoachCourseActivity, it)
        }
    }


    override fun hideEmptyState() {
        super.hideEmptyState()
        // Undoes the increment from `onLoadmore` so the next load-more asks for the same page
        // again; page 1 never drops below 1.
        if (page > 1) page--
        srlLayout.apply {
            finishLoadmore()
            finishRefresh()
        }
    }

    override fun showPaySpecial(rsp: PaySpecialRsp) {
        super.showPaySpecial(rsp)
        // Null order fields are passed on as empty strings.
        startOrderPay(
            SPUtils.getUid(),
            rsp.order_number ?: "",
            rsp.order_to ?: ""
        )
    }

    override fun showCourseUrl(rsp: HigherCourseUrlRsp) {
        FocusLink.handleAction(activity, rsp.action, rsp.action_id, rsp.action_text)
    }

    override fun showSpecialList(rsp: SpecialDataRsp) {
        super.showSpecialList(rsp)
        // Title, bottom bar and share data are taken only from the first page; the bar is hidden
        // when `special_is_free` is "Y".
        if (page == 1) {
            //设置标题
            titleBar.setTitle(rsp.title ?: "")
            //底部开通课程栏
            rsp.special_data?.let {
                //按钮文字
                tv_open_study_text.text = it.button_price ?: ""
                //价格
                tv_open_study_money.text = it.discount_price ?: ""
                //免费时隐藏
                cl_open_study_container.visibility =
                    if (TextUtils.equals(it.special_is_free ?: "", "Y")) View.GONE else View.VISIBLE
            }
//            分享数据
            shareBean = rsp.share_data
            // Clearing only on page 1 makes refresh replace the list while later pages accumulate.
            recommendCourses.clear()
        }
//        专题网页数据
        if (!courseWebLoaded) {
            courseWebLoaded = true
            webUrls.clear()
            rsp.special_data?.let {
                //            专题网页地址
                if (!TextUtils.isEmpty(it.special_wap ?: "")) {
                    webUrls.add(it.special_wap ?: "")
                }
//            网页条目数
                mCourseWebAdapter.itemCount = if (webUrls.size > 0) 1 else 0
            }
            mCourseWebAdapter.notifyDataSetChanged()
        }
//        推荐课程
        rsp.course_data?.let {
            recommendCourses.addAll(it)
        }
        mRecommentVipCourseListAdapter.notifyDataSetChanged()
        srlLayout.apply {
            finishLoadmore()
            finishRefresh()
            // A non-empty page re-enables load-more, and an empty or missing `course_data` marks
            // the list as having no more data.
            if (!rsp.course_data.isNullOrEmpty()) {
                resetNoMoreData()
            } else {
                finishLoadmoreWithNoMoreData()
            }
        }
    }

    companion object

}
