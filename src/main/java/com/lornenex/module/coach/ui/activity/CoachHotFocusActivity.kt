/*
 * Shows one RecyclerView made of three stacked vlayout blocks: a nav/ad block, an optional topic
 * block and a paged dynamic feed. initViews reads the stored uid and coordinates, builds the views
 * and adapters, and then requests the index. showHotFocusIndex fills the title, share data, ads
 * and topics, and only then starts the first feed request. Refresh and load-more set page before
 * each feed request. showDynamicInfo reads page to decide whether to replace or append the
 * results.
 */
package com.lornenex.module.coach.ui.activity

import android.view.View
import com.lornenex.baselib.widget.common.ThrowLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.coach.adapter.hot_focus.CoachHotFocusNavAdapter
import com.lornenex.module.coach.adapter.hot_focus.NewDynamicListAdapter
import com.lornenex.module.coach.adapter.hot_focus.TopicRecommendationAdapter
import com.lornenex.module.coach.model.CoachDynamicInfoRsp
import com.lornenex.module.coach.model.CoachDynamicThumbsRsp
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.module.coach.model.HotFocusIndexRsp
import com.lornenex.module.coach.model.TopAdData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.utils.ShareUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_coach_hot.*

class CoachHotFocusActivity : RootActivity<HotFocusView, HotFocusPresenter>(), HotFocusView, OnRefreshLoadmoreListener {
    // The base activity shows the retry layouts; the view interface's empty defaults are for non-activity views.
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener) = super<RootActivity>.showNetErrorLayout(retryListener)

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener) = super<RootActivity>.showNullMessageLayout(retryListener)


    // Created in initView; setupAdapters needs both to exist first.
    private lateinit var virtualLayoutManager: VirtualLayoutManager
    private lateinit var delegateAdapter: DelegateAdapter

    private lateinit var navAdapter: CoachHotFocusNavAdapter
    private lateinit var topicRecommendationAdapter: TopicRecommendationAdapter
    private lateinit var newDynamicListAdapter: NewDynamicListAdapter

    // Index into dynamicDataList that showThumbsResult updates.
    private var currentPosition = 0
    private var shareData: ShareBean? = null
    // Passed to navAdapter by reference, so adding items here and notifying redraws the nav block.
    private val topAdList: MutableList<TopAdData> = mutableListOf()
    // Kept in step with newDynamicListAdapter.dynamicList: both are cleared on page 1 and both are
    // extended together.
    private val dynamicDataList: MutableList<DynamicData> = mutableListOf()
    // Reused for every feed request; each key is overwritten before sending.
    private val requestParams: MutableMap<String, String> = mutableMapOf()
    private val baseParams: MutableMap<String, String> = mutableMapOf()

    // Empty when nothing is stored; the value is sent as-is in the lat/lng parameters.
    private var latitude: String = ""
    private var longitude: String = ""

    // 1-based feed page; 1 means the response replaces the list.
    private var page = 1

    override fun createPresenter() {
        presenter = HotFocusPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_coach_hot

    override fun initViews() {
        initTitleBarListener(titleBar)
        noStatusImmersionBar(false, false)

        latitude = SPUtils.getString2("lat", "")
        longitude = SPUtils.getString2("lng", "")
        baseParams["uid"] = SPUtils.getUid()

        // Order matters: initView creates delegateAdapter, and setupAdapters adds to it.
        initView()
        setupAdapters()
        initData()

        MobclickAgent.onEvent(this, "0414_hot_topic")
    }

    private fun initData() {
        // Only the index is requested here; the first feed page follows from showHotFocusIndex.
        presenter.loadHotFocusIndex(SPUtils.getUid(), true)
    }

    private fun initView() {
        toseach.setOnClickListener {
            CoachTopicSeachActivity.start(this)
        }
        toaddDongtai.setOnClickListener {
            runIfLoggedIn(this@CoachHotFocusActivity) {
                openAddDynamicForResult()
            }
        }
        virtualLayoutManager = VirtualLayoutManager(this)
        delegateAdapter = DelegateAdapter(virtualLayoutManager, false)

        srlRefresh.setOnRefreshLoadmoreListener(this)
        with(rvList) {
            layoutManager = virtualLayoutManager
            val viewPool = RecyclerView.RecycledViewPool()
            setRecycledViewPool(viewPool)
            viewPool.run {
                // View types 0 to 3 keep at most one recycled view each, and type 4 keeps up to
                // ten.
                setMaxRecycledViews(0, 1)
                setMaxRecycledViews(1, 1)
                setMaxRecycledViews(2, 1)
                setMaxRecycledViews(3, 1)
                setMaxRecycledViews(4, 10)
            }
            adapter = delegateAdapter
        }
        // Any scroll state change dismisses the inner list's popup, so it does not stay over
        // content that has moved.
        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newDynamicListAdapter.getDynamicListAdapter()?.popWindow?.isShowing == true) {
                    newDynamicListAdapter.getDynamicListAdapter()?.popWindow?.dismiss()
                }
            }
        })
    }

    private fun setupAdapters() {
        // 15dp in pixels, used as the topic block's left padding.
        val hDp = DisplayUtil.dip2px(activity, 15)

        navAdapter = CoachHotFocusNavAdapter(this, LinearLayoutHelper(), R.layout.item_coach_hot_focus_nav, topAdList)
        // Reads the tapped ad by position from topAdList; null action fields are passed as empty
        // strings.
        navAdapter.setOnItemClickListener { _, _, i ->
            FocusLink.handleAction(activity, topAdList[i].ad_go_action ?: "", topAdList[i].ad_go_action_id ?: "", topAdList[i].ad_go_action_text ?: "")
        }
        // Blocks appear in the order they are added: nav, then topics, then feed.
        delegateAdapter.addAdapter(navAdapter)

        topicRecommendationAdapter = TopicRecommendationAdapter(this, LinearLayoutHelper().apply {
            paddingLeft = hDp
        }, R.layout.item_topic_recommendation, 1)
        delegateAdapter.addAdapter(topicRecommendationAdapter)

        newDynamicListAdapter = NewDynamicListAdapter(this, LinearLayoutHelper(), R.layout.layout_singlist)
        delegateAdapter.addAdapter(newDynamicListAdapter)
    }

    private fun requestHotFocus(showDialog: Boolean) {
        requestParams["uid"] = SPUtils.getUid()
        requestParams["source"] = "3"
        // The current page is sent as a string, for example page 2 as "2".
        requestParams["page"] = page.toString()
        requestParams["lng"] = longitude
        requestParams["lat"] = latitude
        presenter.loadCoachDynamicInfo(requestParams, showDialog)
    }

    override fun showDynamicInfo(rsp: CoachDynamicInfoRsp) {
        super.showDynamicInfo(rsp)
        val dynamicListData = rsp.dynamic_list_data
        // Page 1 comes from the first load or a refresh, so both lists are cleared before the new
        // items are added.
        if (page == 1) {
            newDynamicListAdapter.dynamicList.clear()
            dynamicDataList.clear()
        }

        dynamicListData?.run {
            newDynamicListAdapter.dynamicList.addAll(this)
            dynamicDataList.addAll(this)
        }

        // Both the inner list adapter and the outer block are notified, because both read the same
        // list.
        newDynamicListAdapter.getDynamicListAdapter()?.notifyDataSetChanged()
        newDynamicListAdapter.notifyDataSetChanged()

        srlRefresh.run {

            // A non-empty page re-enables load-more. An empty or null list marks the end. For
            // example, page 3 returning [] stops load-more until a refresh brings back items.
            dynamicListData?.run {
                if (isNotEmpty()) resetNoMoreData() else finishLoadmoreWithNoMoreData()
            } ?: run {
                finishLoadmoreWithNoMoreData()
            }

            // Closes whichever of refresh or load-more started this request.
            finishLoadmore()
            finishRefresh()
        }
    }

    override fun showHotFocusIndex(rsp: HotFocusIndexRsp) {
        super.showHotFocusIndex(rsp)
        shareData = rsp.share_data
        titleBar.setTitle(rsp.title ?: "")
        // Ads are appended to topAdList without clearing it first.
        rsp.top_ad_data?.run {
            topAdList.addAll(this)
        }
        navAdapter.notifyDataSetChanged()

        // A null topic list removes the topic block from the delegate adapter entirely; an empty
        // list keeps the block.
        if (rsp.huati_data == null) {
            delegateAdapter.removeAdapter(topicRecommendationAdapter)
        } else {
            rsp.huati_data?.run {
                topicRecommendationAdapter.setTopics(this.toMutableList())
            }

            topicRecommendationAdapter.notifyDataSetChanged()
        }

        // The first feed request is sent only after the index arrives, with showDialog set to
        // true.
        requestHotFocus(true)
    }

    override fun showThumbsResult(rsp: CoachDynamicThumbsRsp) {
        super.showThumbsResult(rsp)
        // Writes the thumbs state and count into the entry at currentPosition, using "0" when the
        // count is missing, then redraws that position.
        dynamicDataList[currentPosition].dynamic_data?.thumbs_status = rsp.thumbs_status ?: ""
        dynamicDataList[currentPosition].dynamic_data?.likes_num = rsp.num ?: "0"
        newDynamicListAdapter.notifyItemChanged(currentPosition)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // page is raised before the request, so showDynamicInfo sees a value above 1 and appends.
        page++
        requestHotFocus(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // Resetting to 1 makes showDynamicInfo replace the list.
        page = 1
        requestHotFocus(false)
    }

    // Ends both refresh states and marks no more data, so load-more stops.
    override fun showEmptyView() {
        super.showEmptyView()
        srlRefresh.run {
            finishLoadmore()
            finishRefresh()
            finishLoadmoreWithNoMoreData()
        }
    }

    override fun onRightViewClick(view: View?) {
        super.onRightViewClick(view)
        // Does nothing extra until the index has supplied shareData.
        shareData?.run {
            ShareUtils.showShareDialog(this@CoachHotFocusActivity, this)
        }
    }
}
