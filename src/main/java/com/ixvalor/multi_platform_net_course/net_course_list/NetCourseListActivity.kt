/*
 * Shows a paged course list below a banner of ads and a share button in the title bar. initViews
 * wires the views and then asks the presenter for page 1. The presenter answers through
 * showCourseList or getDataFail. showCourseList refills the banner, sets the title and share data,
 * and appends courses. pageNumber is the shared cursor: pull-to-refresh resets it to 1, and each
 * successful page advances it. Because showCourseList uses the lateinit mAdapter, initRecyclerView
 * must run before the first load.
 */
package com.ixvalor.multi_platform_net_course.net_course_list

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lornenex.baselib.arouter.ShareInterface
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tmall.ultraviewpager.UltraViewPager
import com.ixvalor.multi_platform_net_course.R
import com.ixvalor.multi_platform_net_course.net_course_list.adapter.CourseFragmentPagerAdapter
import com.ixvalor.multi_platform_net_course.net_course_list.holders.NetCourseListItemHolder
import com.zy.libs.recycler_view.RecyclerViewAdapter
import java.util.ArrayList

class NetCourseListActivity : RootActivity<NetCourseListView, NetCourseListPresenter>(), NetCourseListView {
    /**
     * Assigned in initRecyclerView. showCourseList must not run before that.
     */
    private lateinit var mAdapter: RecyclerViewAdapter<NetCourseListItemBean>
    /**
     * Replaced on every successful load. While it is null, the share button only shows a toast.
     */
    private var shareData: ShareBean? = null
    /**
     * Backing list owned by pagerAdapter. It is changed in place and then refreshed, never
     * reassigned.
     */
    private val adBeans: ArrayList<AdBean> = arrayListOf()
    private var pagerAdapter: CourseFragmentPagerAdapter? = null
    private var uid = ""
    /**
     * The next page to request. Example: page 1 returns 10 items, so it becomes 2, and load-more
     * then asks for page 2.
     */
    private var pageNumber = 1
    /**
     * Backing list handed to mAdapter. It is mutated in place so the adapter keeps seeing the same
     * list.
     */
    private val courseItems = arrayListOf<NetCourseListItemBean>()


    private fun initRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.rv_net_course_lsit)
        // Registers NetCourseListItemHolder as the row holder for courseItems, with the number 83
        // passed as it stands.
        mAdapter = RecyclerViewAdapter(this@NetCourseListActivity, recyclerView, courseItems).apply { registerViewHolder(83, NetCourseListItemHolder::class.java) }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
    }

    private fun initRefresh() {
        val refresh = findViewById<SmartRefreshLayout>(R.id.refresh_net_course_list)
        refresh.setOnRefreshListener {
            // Resetting to 1 makes showCourseList clear the old items when the reply arrives, not
            // now. The old rows stay visible while loading.
            pageNumber = 1
            presenter.loadCourseList(uid, pageNumber)
        }
        refresh.setOnLoadmoreListener {
            // Reuses pageNumber, which already points past the last page loaded.
            presenter.loadCourseList(uid, pageNumber)
        }
    }

    private fun initTitle() {
        initGoBack()
        setTitleTextColor(R.color.white)
        setTitleLeftImg(R.mipmap.icon_title_back_white)
        setTitleBottomLineVisiable(View.GONE)
        enableRightImg(R.mipmap.icon_title_share_white, View.OnClickListener {
            // The local copy lets the null check smart-cast the mutable property.
            val shareData = this.shareData
            if (shareData != null) {
                // ARouter looks up the share service by path. If none is found, the tap does
                // nothing.
                val arouter = ARouter.getInstance().build("/service/share_utils").navigation()
                if (null != arouter) run {
                    val shareInterface = arouter as ShareInterface
                    shareInterface.shareContent(this@NetCourseListActivity, shareData)
                }
            } else {
                toast(R.string.common_ept_content)
            }
        })
    }

    private fun initViewPager() {
        val mAdsPager: UltraViewPager = findViewById<UltraViewPager>(R.id.view_pager)
        mAdsPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        pagerAdapter = CourseFragmentPagerAdapter(adBeans)
        mAdsPager.adapter = pagerAdapter

        // Converts dp to pixels for the screen density. For example, 4dp at density 2.0 becomes
        // 8px.
        val indicatorwidth4 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, mAdsPager.resources.displayMetrics).toInt()
        val indicatorwidth10 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, mAdsPager.resources.displayMetrics).toInt()
        val indicatormarginBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, mAdsPager.resources.displayMetrics).toInt()

        mAdsPager.initIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(Color.GREEN)
                .setNormalColor(Color.WHITE)
                .setRadius(indicatorwidth4)
                .setIndicatorPadding(indicatorwidth4)
                .setMargin(0, 0, indicatormarginBottom, indicatorwidth10)
                .setGravity(Gravity.END or Gravity.BOTTOM)
                .build()
        // Stops the banner at the last ad instead of wrapping around.
        mAdsPager.setInfiniteLoop(false)
        // Sets the banner's width-to-height ratio to 2.5.
        mAdsPager.setRatio(2.5f)
    }


    override fun showCourseList(courseList: NetCourseListBean) {
        val refresh = findViewById<SmartRefreshLayout>(R.id.refresh_net_course_list)
        // Both the refresh and load-more spinners are stopped, since either one may have triggered
        // this load.
        refresh.finishRefresh()
        refresh.finishLoadmore()
        setTitle(courseList.title ?: "")
        this.shareData = courseList.share_data

        val adTop = courseList.ad_top
        // Every load replaces the ads rather than appending to them. An empty result leaves one
        // blank AdBean so the banner keeps a page.
        if (ListUtils.isListEmpty(adTop)) {
            // 无广告时放一个空的占位图
            adBeans.clear()
            adBeans.add(AdBean())
            findViewById<UltraViewPager>(R.id.view_pager).refresh()
        } else {
            adBeans.clear()
            // The else branch runs only after isListEmpty rejected adTop, and the !! depends on
            // that.
            adBeans.addAll(adTop!!)
            findViewById<UltraViewPager>(R.id.view_pager).refresh()
        }

        // Checked before pageNumber advances, so only the reply to a page-1 request replaces the
        // list.
        if (pageNumber == 1) //下拉刷新， 清楚原来的数据
            courseItems.clear()

        // A null course_data leaves pageNumber unchanged, so the next load-more asks for the same
        // page again.
        courseList.course_data?.let {
            courseItems.addAll(it)
            pageNumber++
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun createPresenter() {
        presenter = NetCourseListPresenter()
    }

    /**
     * pageNumber is not changed, so a retry requests the same page.
     */
    override fun getDataFail(message: String) {
        val refresh = findViewById<SmartRefreshLayout>(R.id.refresh_net_course_list)
        refresh.finishRefresh()
        refresh.finishLoadmore()
        toast(message)
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_net_course_list
    }


    override fun initViews() {
        StatusBarUtil.setTranslucentForView(this, 0, findViewById<FrameLayout>(R.id.include_title))
        // The uid is read once here and sent with every page request.
        uid = SPUtils.getString2("uid", "")
        initTitle()
        initViewPager()
        initRefresh()
        initRecyclerView()

        // Runs last, after mAdapter and the banner adapter exist.
        presenter.loadCourseList(uid, pageNumber)
    }

}
