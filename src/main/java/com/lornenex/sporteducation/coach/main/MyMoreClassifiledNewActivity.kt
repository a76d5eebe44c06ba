/*
 * Shows a refreshable coach category screen: a two-column grid of classified entries above a paged
 * news list, with a top ad banner and a title bar that fades as the content scrolls. Loading runs
 * through the base activity's stateful hooks. getRequest builds the page URL for the refresh or
 * load-more tag, onLoadStep1InBackgroundThread parses the JSON and fills the backing lists, and
 * onLoadStep2InUIThread sets the title and ads, notifies the adapters and ends the pull gesture.
 * pageIndex is shared state: a refresh resets it to 1, and each load that returns news advances
 * it.
 */
package com.lornenex.sporteducation.coach.main

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.ad.AdLayoutContainer
import com.lornenex.sporteducation.beans.AllClassiListInfo
import com.lornenex.sporteducation.coach.main.vholders.VHolderCoachItem
import com.lornenex.sporteducation.coach.main.vholders.VHolderCoachNewItem
import com.lornenex.sporteducation.coach.main.vholders.VHolderCoachNewTitle
import com.lornenex.sporteducation.libs.activity.ActivityBaseNeedExtends
import com.lornenex.sporteducation.utils.checkResponse
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.umeng.analytics.MobclickAgent
import com.zy.libs.behavior.BehaviorChangeAlphaByDependencyTranslationY
import com.zy.libs.impls.BehaviorChangeAlphaListener
import com.zy.libs.recycler_view.AbsEntity
import com.zy.libs.recycler_view.RecyclerViewAdapter
import com.zy.libs.stateful_layout_helper.Step1Result
import com.zy.libs.utils.QuickWorkUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import kotlinx.android.synthetic.main.activity_my_lanmu_new.container_title_bar
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Acts as its own refresh/load-more listener and title-fade listener, and supplies the cached view
 * lookup behind the synthetic container_title_bar property.
 */
class MyMoreClassifiledNewActivity : ActivityBaseNeedExtends(), OnRefreshLoadmoreListener,
    BehaviorChangeAlphaListener,
    AndroidExtensions {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adLayoutContainer = findView2(R.id.id_ad_top)
        recyclerView = findView2(R.id.recyclerView)
        smartRefreshLayout = findView2(R.id.smart_refresh_layout)
        val layoutManager = VirtualLayoutManager(this)

        layoutManager.offsetToStart
        recyclerView.layoutManager = layoutManager

        // The DelegateAdapter must exist before setupAdapters, which reads its adaptersCount.
        delegateAdapter = DelegateAdapter(layoutManager)

        setupAdapters()

        recyclerView.adapter = delegateAdapter

        initGoBack()
        setTitleBottomLineVisiable(View.GONE)

        // This second call returns at once, because the first call already added both adapters.
        setupAdapters()

        val fl = container_title_bar
        val params = fl.layoutParams
        // The fade only works when the title bar's CoordinatorLayout behavior is a
        // BehaviorChangeAlphaByDependencyTranslationY; any other layout leaves it null, and no
        // alpha callbacks arrive.
        titleBarBehavior = if (params is CoordinatorLayout.LayoutParams) {
            val behavior = params.behavior
            if (behavior is BehaviorChangeAlphaByDependencyTranslationY) {
                behavior
            } else {
                null
            }
        } else {
            null
        }
        titleBarBehavior?.setListener(this)
        setStatefulFlags(true, true, REFRESH_TAG)
        smartRefreshLayout.setOnRefreshLoadmoreListener(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
        MobclickAgent.onPageEnd(analyticsPageName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        MobclickAgent.onPageStart(analyticsPageName)
    }

    override fun onChangeAlpha(offY: Float, alpha: Float, checkHeight: Int) {
        // mutate() keeps the alpha change off other views sharing the same drawable state; alpha
        // 0.5 becomes 127 on the 0–255 scale.
        container_title_bar.background?.mutate()?.alpha = (alpha * 255).toInt()
        val barTitle = container_title_bar.findViewById<TextView>(R.id.bar_title)
        barTitle?.alpha = alpha
    }

    override fun initViews() {
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // A pull-to-refresh goes through the same loading pipeline with REFRESH_TAG, so getRequest
        // starts again from page 1.
        applyStatefulState(true, false, REFRESH_TAG)
    }

    override fun getLayoutResId() = R.layout.activity_my_lanmu_new
    override fun createPresenter() {
    }

    lateinit var recyclerView: RecyclerView
    lateinit var adLayoutContainer: AdLayoutContainer
    lateinit var smartRefreshLayout: SmartRefreshLayout
    lateinit var delegateAdapter: DelegateAdapter
    lateinit var gridAdapter: RecyclerViewAdapter<AbsEntity>
    lateinit var newsAdapter: RecyclerViewAdapter<AbsEntity>
    /**
     * Set only once a non-empty ad_top list has been shown; until then, each successful load
     * retries the title and ad setup.
     */
    private var adLoaded: Boolean = false
    /**
     * Becomes true after the first successful load, so that later notifications skip the grid,
     * whose data never changes after that.
     */
    private var dataLoaded: Boolean = false

    private var titleBarBehavior: BehaviorChangeAlphaByDependencyTranslationY? = null
    private val classifiedList: MutableList<AbsEntity> = ArrayList()
    private val newsList: MutableList<AbsEntity> = ArrayList()
    private val requestParams: MutableMap<String, Any> = LinkedHashMap()

    private fun setupAdapters() {

        // Adapters are added only once; a repeat call would otherwise replace gridAdapter and
        // newsAdapter while the old ones stay in the DelegateAdapter.
        if (delegateAdapter.adaptersCount > 0) {
            return
        }
        delegateAdapter.clear()

        // Two columns of classified items; autoExpand is off, so a short last row is not stretched
        // to fill the width.
        gridAdapter = RecyclerViewAdapter(this, recyclerView, classifiedList, requestParams).apply {
            registerViewHolder(30, VHolderCoachItem::class.java)
            setLayoutHelper(GridLayoutHelper(2).apply {
                setAutoExpand(false)
                setAspectRatio(4.5833335F)
            })
        }

        // The news adapter holds both the news header entity and the news items, on a white linear
        // section; it shares requestParams with the grid.
        newsAdapter = RecyclerViewAdapter(this, recyclerView, newsList, requestParams).apply {
            registerViewHolder(29, VHolderCoachNewItem::class.java)
            registerViewHolder(28, VHolderCoachNewTitle::class.java)
            setLayoutHelper(LinearLayoutHelper().apply {
                setBgColor(Color.WHITE)
            })
        }

        // Adding the adapters in this order puts the grid above the news list in the single
        // scrolling list.
        delegateAdapter.addAdapter(gridAdapter)
        delegateAdapter.addAdapter(newsAdapter)


    }

    private fun notifyAllAdapters() {
        if (!dataLoaded) {
            gridAdapter.notifyDataSetChanged()
        }
        newsAdapter.notifyDataSetChanged()
        delegateAdapter.notifyDataSetChanged()
    }

    private var REFRESH_TAG = 0
    /**
     * Computed once at construction, so it is 1; later changes to REFRESH_TAG would not move it.
     */
    private val LOAD_MORE_TAG = REFRESH_TAG + 1
    private var pageIndex = 1
    /**
     * Example: a refresh sets pageIndex to 1 and requests page 1; once that page returns news,
     * pageIndex is 2, and the next load-more asks for page 2. Any other tag yields no request.
     */
    override fun getRequest(requestBuilder: Request.Builder, tag: Int): Request? {
        if (tag == REFRESH_TAG) {
            pageIndex = 1
        }
        return if (tag == REFRESH_TAG || tag == LOAD_MORE_TAG) {
            val url = OkNetUrl.buildCategoryPageUrl("6", pageIndex.toString(), "5")
            requestBuilder.url(url).build()
        } else null
    }

    override fun registerStatefulLayout(statefulLayoutResIds: HashSet<Int>) {
        statefulLayoutResIds.add(R.id.statefulLayout)
    }

    override fun registerTagAndStatefulContact(tagAndStatefulLayoutResIds: HashMap<Int, Int>) {
        // Only the refresh tag is tied to the stateful layout; load-more shows no full-page state.
        tagAndStatefulLayoutResIds[REFRESH_TAG] = R.id.statefulLayout
    }

    override fun onLoadStep1InBackgroundThread(
        responseBody: ResponseBody?,
        response: Response?,
        dataString: String?,
        tag: Int,
        step1Result: Step1Result
    ): Int {
        if (tag == REFRESH_TAG || tag == LOAD_MORE_TAG) {
            // The body can be read only once; a null body becomes an empty string, which goes
            // through the same parse and check.
            val json = responseBody?.string() ?: ""
            val allSchedules = QuickWorkUtils.parseJson(json, AllClassiListInfo::class.java)
            QuickWorkUtils.showErrorMessage(this, json, false, "确定", null)
            val resultState = checkResponse(allSchedules, AllClassiListInfo::class.java)
            // -1 marks a failed check. On success, the parsed object rides in
            // step1Result.errorMessage so that the UI step can read the title and ads from it.
            return if (resultState == null) -1 else {
                step1Result.errorMessage = allSchedules
                if (allSchedules != null) {
                    bindClassifiedData(allSchedules, tag = tag)
                }
                1
            }
        }
        // Returning 0 leaves other tags untouched, since step 2 also ignores them.
        return 0

    }

    override fun onLoadStep2InUIThread(loadResultState: Int, tag: Int, step1Result: Step1Result) {
        if (tag == REFRESH_TAG || tag == LOAD_MORE_TAG) {
            if (loadResultState > -1) {
                setRefreshFinished(true)
                // The title is set only while no ad has been shown, so once ads appear, later
                // pages leave the title as it is.
                if (!adLoaded) {
                    val allSchedules = step1Result.errorMessage as? AllClassiListInfo
                    allSchedules?.data?.let {
                        val title = it.page_title ?: "教练员"
                        setTitle(title)
                        val adTop = it.ad_top
                        if (adTop != null && adTop.size > 0) {
                            adLayoutContainer.setAdSourse(adTop)
                            adLoaded = true
                        }
                    }
                }
                notifyAllAdapters()
                // Set after notifyAllAdapters, so the grid is still notified on the first success.
                dataLoaded = true
                showStatefulState(R.id.statefulLayout)
            } else {
                // On failure, both the refresh and load-more animations end as unsuccessful, and
                // the stateful layout gets an empty message for this tag.
                setRefreshFinished(false)
                notifyAllAdapters()
                setStatefulMessage(R.id.statefulLayout, "", tag)
            }
        }
    }

    private fun bindClassifiedData(allSchedules: AllClassiListInfo, tag: Int) {
        // The grid is filled from the first response only, by flattening each list_data item's
        // sub_list in order; later pages do not add to it.
        if (classifiedList.size == 0) {
            allSchedules.data?.list_data?.let { list ->
                for (item in list) {
                    QuickWorkUtils.copyList(item.sub_list, classifiedList, false)
                }
            }
        }
        if (tag == REFRESH_TAG) {
            newsList.clear()
        }
        val newsData = allSchedules.data?.news_data
        if (QuickWorkUtils.safeEquals(newsData?.is_show_news, "Y")) {
            if (tag == REFRESH_TAG) {
                // On refresh, the news_data object itself goes first in the list, ahead of the
                // items, as the section's header entry.
                newsData?.let {
                    newsList.add(it)
                }
            }
            // This local shadows the field, so the copy below appends into this.newsList.
            val newsList = newsData?.news_list
            if (QuickWorkUtils.isNotEmpty(newsList)) {
                QuickWorkUtils.copyList(newsList, this.newsList, false)
                // The page advances only when items arrived; an empty page keeps pageIndex, so the
                // next load-more asks for the same page again.
                pageIndex++
            } else {
                // With news shown but no items returned, the user gets a no-more-news dialog
                // instead.
                QuickWorkUtils.showMessage(activity, "没有更多新闻了", false, "确定", null)
            }
        }
    }

    private val androidExtensions = AndroidExtensionsImpl()
    override fun <T : View> findViewByIdCached(
        owner: AndroidExtensionsBase,
        id: Int,
        viewClass: Class<T>
    ): T? {
        // All synthetic view lookups share one cache instance kept for the activity's lifetime.
        return androidExtensions.findViewByIdCached(owner, id, viewClass)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // Load-more uses LOAD_MORE_TAG, so getRequest keeps the current pageIndex.
        applyStatefulState(true, false, LOAD_MORE_TAG)
    }

    private fun setRefreshFinished(suc: Boolean) {
        // Both gestures are finished together, because one UI callback serves the refresh tag and
        // the load-more tag alike.
        smartRefreshLayout.finishRefresh(suc)
        smartRefreshLayout.finishLoadmore(suc)
    }

    companion object {
        private const val defaultPageName = "MyMoreClassifiledActivi"
        /**
         * The page name reported to MobclickAgent when the page starts in onResume and ends in
         * onPause.
         */
        private const val analyticsPageName = "Coach"
    }

    private val pageName: String = defaultPageName
}
