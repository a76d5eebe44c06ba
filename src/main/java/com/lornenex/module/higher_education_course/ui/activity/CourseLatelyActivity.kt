/*
 * Shows a banner above a two-column grid of courses, loaded page by page through the presenter
 * with pull-to-refresh and load-more. initViews builds the layout and asks for page 1, and the
 * response arrives in showLatelyCourses, or in showRetryState on failure. Those two methods and
 * the refresh callbacks share pageNo and loadingMore to keep the page number in step with what is
 * shown. A click on a course checks login and records the open through the presenter. It then
 * either navigates with the item's own action or fetches a URL that showCourseUrl follows.
 */
package com.lornenex.module.higher_education_course.ui.activity

import android.content.Intent
import android.text.TextUtils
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

/**
最近更新课程
 */
class CourseLatelyActivity : RootActivity<HigherEducationCourseView, HigherEducationCoursePresenter>(),
HigherEducationCourseView, OnRefreshLoadmoreListener{
    /**
     * Pixel value of 15dp, set in initViews; the grid helper reads it, so it must be set before
     * initView runs.
     */
    private var padding = 0
    private lateinit var virtualLayoutManager: VirtualLayoutManager
    private lateinit var delegateAdapter: DelegateAdapter
    private lateinit var courseLatelyTopAdapter: CourseLatelyCourseATopAdapter
    private lateinit var recommentCourseAdapter: RecommentVipCourseListAdapter

    /**
     * One-based page number sent with each request; raised before a load-more request and stepped
     * back when that page fails or comes back empty.
     */
    private var pageNo = 1
    /**
     * True only from onLoadmore until its response, so showRetryState can tell whether the failed
     * request had already raised pageNo.
     */
    private var loadingMore = false
    /**
     * Shared by reference with the banner adapter; the contents change in place and the adapter is
     * then notified.
     */
    private val adTopDataList: MutableList<AdTopData> = mutableListOf()
    /**
     * Backs the grid adapter and the click handler; it collects the courses of every loaded page
     * in order.
     */
    private val courseDataList: MutableList<DataRecommentList> = mutableListOf()
    override fun getLayoutResId(): Int = R.layout.activity_course_lately

    override fun createPresenter() {
        presenter = HigherEducationCoursePresenter()
    }

    override fun initViews() {
        // Must come before initView, which builds the grid helper from this padding.
        padding = DisplayUtil.dip2px(activity, 15)
        defaultImmersionBar()
        initTitleBarListener(findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar))
        initView()
        // The first load passes true, while refresh and load-more pass false.
        initRequest(true)

    }

    private fun initRequest(loading:Boolean){
        // For example, after two load-mores from the first page, "page" is "3"; "uid" is whatever
        // SPUtils holds.
        presenter.loadLatelyCourses(loading, mutableMapOf<String,String>().apply {
            put("uid", SPUtils.getUid())
            put("page", "${pageNo}")
        })
    }
    private fun initView() {
        findViewById<SmartRefreshLayout>(R.id.srlLayout).setOnRefreshLoadmoreListener(this)
        virtualLayoutManager = VirtualLayoutManager(activity)
        delegateAdapter = DelegateAdapter(virtualLayoutManager, false)
        val recyclerView = findViewById<RecyclerView>(com.lornenex.gdmap.R.id.rvList)

        // Caps the recycled views kept per view type: one each for types 0 to 3 and ten for type
        // 4.
        val viewPool = RecyclerView.RecycledViewPool().apply {
            setMaxRecycledViews(0, 1)
            setMaxRecycledViews(1, 1)
            setMaxRecycledViews(2, 1)
            setMaxRecycledViews(3, 1)
            setMaxRecycledViews(4, 10)
        }

        recyclerView.apply {
            layoutManager = virtualLayoutManager
            setRecycledViewPool(viewPool)
            adapter = delegateAdapter
        }

        run {
            // banner
            val helper = LinearLayoutHelper()
            // The banner adapter's item count is set explicitly in showLatelyCourses, not taken
            // from the list size.
            courseLatelyTopAdapter = CourseLatelyCourseATopAdapter(this, helper, R.layout.item_course_lately_banner, adTopDataList)
            delegateAdapter.addAdapter(courseLatelyTopAdapter)
        }

        run {
            // 推荐课程
            val helper = GridLayoutHelper(2).apply {
                paddingLeft = padding
                paddingRight = padding
                marginBottom = padding
                marginTop = padding
                setWeights(floatArrayOf(50f, 50f))
            }
            recommentCourseAdapter = RecommentVipCourseListAdapter(activity, helper, R.layout.item_higher_edu_course_list_all, courseDataList)
            delegateAdapter.addAdapter(recommentCourseAdapter)
            // The click handler indexes the same list the grid draws from, so a position always
            // maps to the item shown.
            bindItemClick(recommentCourseAdapter,courseDataList)
        }
     }

    override fun showLatelyCourses(data: CourseLatelyRsp) {
        super.showLatelyCourses(data)
        loadingMore = false
        // Page 1, whether from the first load or a refresh, replaces the title, both lists and the
        // banner instead of appending.
        if (pageNo == 1) {
            findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setTitle(data.title?:"")
            courseDataList.clear()
            adTopDataList.clear()
            data.ad_top_data?.let {
                adTopDataList.addAll(it)
            }
            // The banner is a single row whenever any ad data exists, so three ads give a count of
            // 1 and none hides it.
            courseLatelyTopAdapter.setItemCount(if(adTopDataList.size > 0) 1 else 0)
            courseLatelyTopAdapter.notifyDataSetChanged()
        }

        // Later pages append, so the grid grows across load-mores.
        data.course_data?.let { courseDataList.addAll(it) }
        recommentCourseAdapter.notifyDataSetChanged()

        run {
            val srlLayout = findViewById<SmartRefreshLayout>(R.id.srlLayout)
            // Both calls are made because the response may answer either a refresh or a load-more.
            srlLayout.finishLoadmore()
            srlLayout.finishRefresh()
            // On an empty page the number steps back: if page 3 is empty pageNo returns to 2, and
            // the next load-more asks for 3 again; page 1 stays 1.
            if (data.course_data.isNullOrEmpty()) {
                if (pageNo > 1) pageNo--
                srlLayout.finishLoadmoreWithNoMoreData()
            } else {
                srlLayout.resetNoMoreData()
            }
        }
    }

    override fun showRetryState() {
        super.showRetryState()
        if (loadingMore) {
            // A failed load-more undoes its increment; a failed refresh leaves pageNo at 1.
            pageNo--
            loadingMore = false
        }
        val srlLayout = findViewById<SmartRefreshLayout>(R.id.srlLayout)
        srlLayout.finishLoadmore()
        srlLayout.finishRefresh()
    }

    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        // Raised before initRequest because the request reads pageNo.
        pageNo ++
        loadingMore = true
        initRequest(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // Resetting to 1 makes showLatelyCourses replace the lists rather than append.
        pageNo = 1
        loadingMore = false
        initRequest(false)
    }

    private fun bindItemClick(adapter: RecommentVipCourseListAdapter, rsp:List<DataRecommentList>){
        adapter.setOnItemClickListener { _, _, position ->
            val item = rsp[position]
            // Items marked is_login "Y" need a uid; without one the login screen opens and nothing
            // else happens.
            if (TextUtils.equals(item.is_login,"Y") && TextUtils.isEmpty(SPUtils.getUid())) {
                startActivity(Intent(activity, LogInActivity::class.java))
                return@setOnItemClickListener
            }
            presenter.run {
                // Every click that passes the login check is first reported through openCourse,
                // before any navigation.
                openCourse(false, mutableMapOf<String, String>().apply {
                    put("course_id", item.course_id?:"")
                    // 当前用户已登录的话带上uid参数
                    if (!TextUtils.isEmpty(SPUtils.getUid())) {
                        put("uid", SPUtils.getUid())
                    }
                }, false)
                // Source "2" first fetches a URL, and showCourseUrl acts on it; any other source
                // navigates with the item's own action fields.
                if (TextUtils.equals("2", item.course_source)) {
                    loadCourseUrl(true, mutableMapOf<String, String>().apply {
                        put("uid", SPUtils.getUid())
                        put("course_id", item.course_id?:"")
                    })

                } else {
                    FocusLink.handleAction(activity, item.action, item.action_id, item.action_text)
                }
            }
        }
    }

    override fun showCourseUrl(data: HigherCourseUrlRsp) {
        // Opens the destination given by the URL response from loadCourseUrl.
        FocusLink.handleAction(this, data.action, data.action_id, data.action_text)
    }
}
