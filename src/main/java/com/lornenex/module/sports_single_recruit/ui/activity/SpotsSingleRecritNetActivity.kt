/*
 * Shows a paged, searchable list of colleges under a banner, with a pinned search and province
 * filter row and a popup ad shown at most once. initViews sets up scroll-driven title fading,
 * builds the vlayout sub-adapters, wires listeners and requests page 1. Results come back through
 * onRecruitNetLoaded or onNetOrgListFail. The fields searchContent, province, keyId and page make
 * up each request, and refreshing decides whether a response replaces collegeList or is appended
 * to it. initAdapters must run before initListener, because the listeners are attached to the
 * lateinit adapters it creates.
 */
package com.lornenex.module.sports_single_recruit.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.common.SelectListDataEntity
import com.lornenex.baselib.widget.GradientScrollImp
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.common.widget.SelectListWindow
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.gdmap.R as GdmapR
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseListEmptyAdapter
import com.lornenex.module.registration_service.model.SearchWhereEntity
import com.lornenex.module.sports_single_recruit.adapter.SpoSingleRecNetListAdapter
import com.lornenex.module.sports_single_recruit.adapter.SpoSubgkeRecNetSearchAdapter
import com.lornenex.module.sports_single_recruit.adapter.SportSingleBannerAdapter
import com.lornenex.module.sports_single_recruit.model.CollegeData
import com.lornenex.module.sports_single_recruit.model.SpotsSingleRecritNetRsp
import com.lornenex.module.sports_single_recruit.model.TcAdData
import com.lornenex.module.sports_single_recruit.model.TopAdData
import com.lornenex.module.sports_single_recruit.presenter.SportsSingleRecritNetPresenter
import com.lornenex.module.sports_single_recruit.view.SportsSingleRecritNetView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.ShareUtils
import com.kongzue.dialog.v3.CustomDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.zy.libs.utils.QuickWorkUtils

/**
 * The activity is its own refresh and load-more listener, its own view callback receiver and its
 * own title gradient callback, so pulls, scrolling and network results all end up in methods of
 * this class.
 */
class SpotsSingleRecritNetActivity : RootActivity<SportsSingleRecritNetView, SportsSingleRecritNetPresenter>(),
    OnRefreshLoadmoreListener, SportsSingleRecritNetView, GradientScrollImp.GradientScrollViewItf {
    private var layoutManager: VirtualLayoutManager? = null
    /**
     * Created in initAdapters and later used with !!, so any call that reaches it before
     * initAdapters throws.
     */
    private var delegateAdapter: DelegateAdapter? = null
    private lateinit var searchAdapter: SpoSubgkeRecNetSearchAdapter
    private lateinit var listAdapter: SpoSingleRecNetListAdapter
    private lateinit var bannerAdapter: SportSingleBannerAdapter
    private lateinit var emptyAdapter: HigherEducationCourseListEmptyAdapter
    private var gradientScroll: GradientScrollImp? = null
    private var selectWindow: SelectListWindow? = null
    /**
     * The last page-1 response. The explanation button and the share button read it and do nothing
     * while it is null.
     */
    private var response: SpotsSingleRecritNetRsp? = null
    //搜索内容
    private var searchContent = ""
    //所在地
    private var province = ""
    //需要的keyid
    private var keyId = ""
    /**
     * Set on the first page-1 response, so the popup ad is offered at most once per activity even
     * though refreshes go through the page-1 branch again.
     */
    private var adShown = false
    /**
     * The page number is 1-based and sent as "page". Refresh, search and province change reset it
     * to 1, and load-more adds one to it.
     */
    private var page = 1
    /**
     * Holds the single filter entry drawn by the sticky search row. Entry 0 is rewritten when a
     * province is picked.
     */
    private val searchWhereList = mutableListOf<SearchWhereEntity>()
    private val topAdList = mutableListOf<TopAdData>()
    private val collegeList = mutableListOf<CollegeData>()
    private val provinceList = mutableListOf<SelectListDataEntity>()
    /**
     * True when the next response should replace collegeList instead of being appended. The first
     * load leaves it false, which works because the list starts empty.
     */
    private var refreshing = false
    /**
     * Builds the request from the current filter state on every call, so callers set page and the
     * filters first. Page 3, for example, is sent as the string "3". Pull gestures pass false,
     * while the first load, retry and filter changes use the default true.
     */
    private fun loadData(showProgress: Boolean = true) {
        val paramMap = mutableMapOf<String, String>()
        paramMap["uid"] = SPUtils.getUid()
        paramMap["search_content"] = searchContent
        paramMap["province"] = province
        paramMap["key_id"] = keyId
        paramMap["page"] = page.toString()
        presenter!!.consultCollegeList(showProgress, paramMap)
    }

    /**
     * 初始化适配器
     */
    private fun initAdapters() {
        layoutManager = object : VirtualLayoutManager(activity) {
            // The pinned search bar is laid out outside the rows' flow, so the pixel estimate of the scroll
            // range counts room that can't be scrolled to; once the last row shows whole the range ends there.
            override fun computeVerticalScrollRange(state: RecyclerView.State): Int =
                if (findViewByPosition(itemCount - 1)?.let { getDecoratedBottom(it) <= height - paddingBottom } == true)
                    // The range is cut so that offset plus extent equals it. For example, an
                    // offset of 900 and an extent of 1200 give a range of 2100, so the list reads
                    // as fully scrolled.
                    computeVerticalScrollOffset(state) + computeVerticalScrollExtent(state)
                else super.computeVerticalScrollRange(state)
        }
        delegateAdapter = DelegateAdapter(layoutManager, false)
        val rvList = findViewById<RecyclerView>(GdmapR.id.rvList)
        val viewPool = RecyclerView.RecycledViewPool()
        // The shared pool caps cached views per view type: one each for types 0 to 3 and ten for
        // type 4. Types not listed keep RecyclerView's default cap.
        viewPool.setMaxRecycledViews(0, 1)
        viewPool.setMaxRecycledViews(1, 1)
        viewPool.setMaxRecycledViews(2, 1)
        viewPool.setMaxRecycledViews(3, 1)
        viewPool.setMaxRecycledViews(4, 10)
        //设置滚动适配器
        rvList.layoutManager = layoutManager
        rvList.setRecycledViewPool(viewPool)
        // The layout manager is set before the delegate adapter, which depends on it for layout.
        rvList.adapter = delegateAdapter
        //banner区域
        val layoutHelper1 = LinearLayoutHelper()
        bannerAdapter = SportSingleBannerAdapter(activity, layoutHelper1, R.layout.banner_sprot_single_layout, topAdList)
        // Added first, so the banner heads the list. Its row count is set from topAdList in
        // onRecruitNetLoaded.
        delegateAdapter!!.addAdapter(bannerAdapter)
        val stickyHeaderHelper = StickyLayoutHelper()
        stickyHeaderHelper.setMarginTop(DisplayUtil.dip2px(activity, 7))
        stickyHeaderHelper.setMarginBottom(DisplayUtil.dip2px(activity, 7))
        // Pins the search row 70dp below the top edge once it scrolls there, with 7dp margins
        // above and below it.
        stickyHeaderHelper.setOffset(DisplayUtil.dip2px(activity, 70))
        stickyHeaderHelper.setStickyStart(true)
        // This placeholder label also serves as the "no province" choice checked in onSelected.
        searchWhereList.add(SearchWhereEntity("所在省份", ""))
        searchAdapter = SpoSubgkeRecNetSearchAdapter(this, stickyHeaderHelper, R.layout.item_sp_sin_net_search, searchWhereList)
        delegateAdapter!!.addAdapter(searchAdapter)
        val helper3 = LinearLayoutHelper()
        // College rows are inset 15dp from each side.
        helper3.setMarginRight(DisplayUtil.dip2px(this, 15))
        helper3.setMarginLeft(DisplayUtil.dip2px(this, 15))
        listAdapter = SpoSingleRecNetListAdapter(this, helper3, R.layout.item_sp_sin_net_list, collegeList)
        delegateAdapter!!.addAdapter(listAdapter)
        val strings3 = mutableListOf<String>()
        strings3.add("kongbai")
        val helper5 = LinearLayoutHelper()
        // Built with one placeholder item but not added here. onRecruitNetLoaded adds it only when
        // no colleges are loaded.
        emptyAdapter = HigherEducationCourseListEmptyAdapter(activity, helper5, R.layout.item_layout_empty, strings3)
    }

    /**
     * The dialog is full screen and not cancelable, so only the close icon or a tap on the image
     * dismisses it.
     */
    private fun showAdDialog(tcAdData: TcAdData) {
        val acrivity = this
        CustomDialog.show(this, R.layout.dialog_single_recrit_net_ad) { dialog, v ->
            if (v != null) {
                val ivAdPic = v.findViewById<ImageView>(R.id.ivAdPic)
                val ivClose = v.findViewById<ImageView>(R.id.ivClose)
                try {
                    val layoutParams = ivAdPic.layoutParams
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    // Sets the image to the ad's own aspect ratio; for example, a width of 600 and
                    // a height of 800 give "600:800". The cast throws if the parent is not a
                    // ConstraintLayout, and the catch then leaves the default size.
                    params.dimensionRatio = "${tcAdData.ad_pic_width}:${tcAdData.ad_pic_height}"
                    ivAdPic.layoutParams = params
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ivClose.setOnClickListener { dialog.doDismiss() }
                ivAdPic.setOnClickListener {
                    // The dialog is dismissed before the ad's action runs, so it does not stay
                    // over whatever the action opens.
                    dialog.doDismiss()
                    FocusLink.handleAction(acrivity, tcAdData.ad_go_action, tcAdData.ad_go_action_id, tcAdData.ad_go_action_text)
                }
                GlideUtils.loadImageFromFragmentActivity(acrivity, tcAdData.ad_pic, ivAdPic)
            }
        }.setFullScreen(true).setCancelable(false)
    }

    /**
     * Stops further load-more and ends the loading state. A failure with code 666666 also shows
     * the message, or empty text when it is null, in a dialog whose button closes the activity.
     */
    override fun onNetOrgListFail(message: String?, code: Int?) {
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadmoreWithNoMoreData()
        ThrowLayoutUtils.loadFinish(findViewById(R.id.srlRefresh))
        if (code == 666666) {
            QuickWorkUtils.showDialogAndFinish(this, message ?: "", "确定") { dialog, which -> finish() }
        }
    }

    override fun createPresenter() {
        presenter = SportsSingleRecritNetPresenter()
    }

    override fun onRecruitNetLoaded(rsp: SpotsSingleRecritNetRsp) {
        super.onRecruitNetLoaded(rsp)
        // The banner, province list and ad are taken only from page-1 responses. Later pages only
        // add colleges.
        if (page == 1) {
            response = rsp
            topAdList.clear()
            rsp.top_ad_data?.let {
                topAdList.addAll(it)
                // The banner shows one row when any ad exists, for example three ads give 1, and
                // none when the list is empty.
                bannerAdapter.setItemCount(if (topAdList.size > 0) 1 else 0)
            }
            bannerAdapter.notifyDataSetChanged()
            provinceList.clear()
            rsp.area_data?.let {
                for (data in it) {
                    // Null names and ids become empty strings, so each area entry yields one row.
                    // The row's index matches the index onSelected uses to read keyId.
                    provinceList.add(SelectListDataEntity(false, data.key_name?:"",
                        data.key_id?:""))
                }
            }
            //启动广告
            if (!adShown) {
                adShown = true
                rsp.tc_ad_data?.let {
                    showAdDialog(it)
                }
            }
        }
        // After a search or refresh, a page-1 reply with 10 colleges replaces the list. A
        // load-more reply for page 2 is appended.
        if (refreshing) collegeList.clear()
        rsp.college_data?.let { collegeList.addAll(it) }
        if (collegeList.isNotEmpty()) {
            delegateAdapter!!.removeAdapter(emptyAdapter)
        } else {
            // Removing before adding keeps consecutive empty responses from adding the empty row
            // twice, and it ends up after the list.
            delegateAdapter!!.removeAdapter(emptyAdapter)
            delegateAdapter!!.addAdapter(emptyAdapter)
        }
        listAdapter.notifyDataSetChanged()
        // Decided by this response alone, not by the accumulated list. An empty page ends
        // load-more, and a non-empty one, such as after a new search, enables it again.
        if (!rsp.college_data.isNullOrEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.srlRefresh).resetNoMoreData()
        } else {
            findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadmoreWithNoMoreData()
        }
        ThrowLayoutUtils.loadFinish(findViewById(R.id.srlRefresh))
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_sports_single_recrit_net
    }

    override fun initTitleView() {
        // The title starts fully transparent over the banner, and titleViewColor raises its alpha
        // as the list scrolls.
        findViewById<TitleBar>(GdmapR.id.titleBar)
            .setBackgroundColor(Color.argb(0, 89, 62, 255))
    }

    override fun initViews() {
        // The province is taken from the home city before the first request, so page 1 is filtered
        // by it.
        province = SPUtils.getHomeCity()
        //滚动接口实现类
        gradientScroll = GradientScrollImp(this)
        gradientScroll!!.setRecyclerView(findViewById(GdmapR.id.rvList))
        gradientScroll!!.initScrollListener()
        // The title fades in over the first 200dp of scroll.
        gradientScroll!!.setGradientHeight(DisplayUtil.dip2px(this, 200))
        noStatusImmersionBar(false, false)
        initAdapters()
        initListener()
        loadData()
    }

    private fun initListener() {
        val activity = this
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnRefreshLoadmoreListener(this)
        emptyAdapter.setRetryListener(object : HigherEducationCourseListEmptyAdapter.OnRetryListener {
            override fun onRetry() {
                // Retry sends the current filters and the current page again.
                loadData()
            }
        })
        bannerAdapter.setOnItemChildClickListener { adapter, view, position ->
            if(view.id == R.id.btDes){
                // Opens the explanation URL as a web action, but only after a page-1 response that
                // carries the URL.
                if (response != null && response!!.activity_explain_url != null)
                    FocusLink.handleAction(activity, "wap", response!!.activity_explain_url, "")
            }
        }
        searchAdapter.setOnSearchTextListener(object : SpoSubgkeRecNetSearchAdapter.OnSearchTextListener {
            override fun onSearch(content: String) {
                // content is ignored. The query comes from searchContent, which onTextChange keeps
                // up to date.
                refreshing = true
                page = 1
                loadData()
            }

            override fun onTextChange(text: String) {
                searchContent = text
            }
        })
        searchAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.btProvidence -> {
                    // The window is created once and reused. It receives the latest provinceList,
                    // and a new callback is set on each open.
                    if (selectWindow == null) selectWindow = SelectListWindow(activity.activity, 3, 0)
                    selectWindow!!.setSelectedData(provinceList)
                    selectWindow!!.showPopupWindow(view)
                    selectWindow!!.setTitle("所在省份")
                    selectWindow!!.setCallBack(object : SelectListWindow.CallBack {
                        @SuppressLint("SetTextI18n")
                        override fun onSelected(text: String, index: Int) {
                            // Picking the placeholder label falls back to the home city with an
                            // empty keyId. Any other choice sends its name and its key_id; picking
                            // index 2, for example, sends provinceList[2].value.
                            province = if (TextUtils.equals(text, "所在省份")) SPUtils.getHomeCity() else text
                            keyId = if (TextUtils.equals(text, "所在省份")) "" else provinceList[index].value
                            // Writes the chosen text into the filter entry so the sticky row shows
                            // it after the notify.
                            searchWhereList[0].courseType = text
                            searchAdapter.notifyDataSetChanged()
                            selectWindow?.setValue(text)
                            refreshing = true
                            page = 1
                            loadData()
                        }
                    })
                }
            }
        }
        findViewById<TitleBar>(GdmapR.id.titleBar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {}
            override fun onRightClick(v: View?) {
                if (response != null) {
                    // Sharing needs share_data from the stored page-1 response.
                    if (response!!.share_data != null) ShareUtils.showShareDialog(this@SpotsSingleRecritNetActivity, response!!.share_data)
                }
            }
        })
        // The click position indexes collegeList, so the tap opens the student list for that
        // college's uid, or an empty uid.
        listAdapter.setOnItemClickListener { adapter, view, position -> activity.startOrgStudentListActivity(collegeList[position].uid ?: "", 0) }
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        refreshing = false
        // Moves to the next page, for example from 2 to 3, and appends its results without a
        // progress dialog.
        page++
        loadData(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        refreshing = true
        // Reloads page 1 and replaces the list. This also refreshes the banner and provinces, but
        // does not show the ad again.
        page = 1
        loadData(false)
    }


    /**
     * Only the alpha follows the scroll. The colour stays the same 89, 62, 255 used in
     * initTitleView.
     */
    override fun titleViewColor(alpha: Int, red: Int, green: Int, blue: Int) {
        findViewById<TitleBar>(GdmapR.id.titleBar)
            .setBackgroundColor(Color.argb(alpha, 89, 62, 255))
    }
}
