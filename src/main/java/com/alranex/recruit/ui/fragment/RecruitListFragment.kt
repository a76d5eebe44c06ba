/*
 * Shows a paged, filterable list of job positions in one RecyclerView built from stacked
 * sub-adapters: a banner row, a sticky search bar, the position list and an empty-state row. Sort
 * buttons, the province picker, the retry row and pull-to-refresh each reset or advance mPage and
 * then call initRequest, which sends the current page and filters to the presenter. Results come
 * back through onRecruitListSuccess or onRecruitListFail. On page 1 the success path replaces the
 * lists, on later pages it appends, and both paths close the refresh and load-more indicators.
 * Province data is fetched once at start and cached for the city picker.
 */
package com.alranex.recruit.ui.fragment

import android.content.Context
import android.text.TextUtils

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.alranex.recruit.R
import com.alranex.recruit.adapter.RecruitEmptyAdapter
import com.alranex.recruit.adapter.RecruitListAdapter
import com.alranex.recruit.adapter.RecruitListBannerAdapter
import com.alranex.recruit.adapter.RecruitListSearchAdapter
import com.alranex.recruit.model.AdTopData
import com.alranex.recruit.model.PositionData
import com.alranex.recruit.model.ProvenceRsp
import com.alranex.recruit.model.RecruitListRsp
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.ui.activity.startRecruitDetailActivity
import com.alranex.recruit.ui.activity.startRecruitListSearchActivity
import com.alranex.recruit.view.RecruitView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_recruit_list.*

class RecruitListFragment : BaseLazyFragment<RecruitView, RecruitPresenter>(), RecruitView, OnRefreshLoadmoreListener {
    // Page numbers start at 1. Every filter change, refresh and retry resets this to 1, so the
    // next response replaces the list instead of appending to it.
    private var mPage: Int = 1
    private var mSearchText: String = ""
    private var mSearchSort: String = ""
    private var mSearchRegion: String = ""//搜索地点
    // The list adapter is given this same list instance, so the screen updates by mutating this
    // list and then notifying the adapter.
    private var mPositionDatas = mutableListOf<PositionData>()
    // The banner adapter is given this same list instance, so clearing and refilling it here is
    // what the banner reads.
    private var mAdTopDatas = mutableListOf<AdTopData>()
    // If this is still empty when initViews runs, it is filled from SPUtils.getUid() and then sent
    // as to_uid.
    private var mToUid = ""

    private lateinit var mRecruitEmptyAdapter: RecruitEmptyAdapter
    private lateinit var mRecruitListAdapter: RecruitListAdapter
    private lateinit var mRecruitListBannerAdapter: RecruitListBannerAdapter
    private var mRecruitListRsp: RecruitListRsp? = null
    private lateinit var mRecruitListSearchAdapter: RecruitListSearchAdapter
    private var mTabSelectListener: OnTabSelectListener? = null
    private lateinit var mDelegateAdapter: DelegateAdapter
    private lateinit var mVirtualLayoutManager: VirtualLayoutManager

    // Called with the share data from each first-page response.
    interface OnTabSelectListener {
        fun onTabSelected(shareData: ShareBean?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host context must implement OnTabSelectListener, otherwise this cast throws
        // ClassCastException during attach.
        mTabSelectListener = context as OnTabSelectListener
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_recruit_list
    }

    override fun initViews() {
        if (TextUtils.isEmpty(mToUid)) {
            mToUid = SPUtils.getUid()
        }
        // The first list request goes out before the adapters are built. The province request is
        // sent last.
        initRequest(true)
        initView()
        initListener()
        initProvince(true)
    }

    private fun initListener() {
        srlRefresh.setOnRefreshLoadmoreListener(this)

        mRecruitListSearchAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvRecommend -> {
                    mRecruitListSearchAdapter.setClick(true)
                    mRecruitListSearchAdapter.notifyDataSetChanged()

                    // The sort codes "0" and "1" are sent as search_sort. Before either button is
                    // tapped, search_sort is sent as an empty string.
                    mSearchSort = "0"

                    mPage = 1
                    initRequest(true)
                }

                R.id.tvNews -> {
                    mRecruitListSearchAdapter.setClick(false)
                    mRecruitListSearchAdapter.notifyDataSetChanged()

                    mSearchSort = "1"

                    mPage = 1
                    initRequest(true)
                }

                R.id.tvCity -> {

                    // Tapping the city button does nothing until onProvenceSuccess has cached the
                    // provinces.
                    if (mProvenceRsp != null) {
                        val dataList = mProvenceRsp!!.province_data

                        if (dataList != null) {
                            var optionsAreaPickerView = OptionsPickerBuilder(activity) { options1, _, _, _ ->
                                mSearchRegion = dataList[options1].id ?: ""
                                mPage = 1
                                initRequest(true)

                                mRecruitListSearchAdapter.setCityName(dataList[options1].name ?: "")
                                mRecruitListSearchAdapter.notifyDataSetChanged()

                            }.setSubmitText("确定").setCancelText("取消").build<Any>()

                            // A new picker is built on every tap and kept in this field.
                            mOptionsAreaPickerView = optionsAreaPickerView
                            if (mOptionsAreaPickerView != null) {
                                mOptionsAreaPickerView!!.show()
                                (mOptionsAreaPickerView!!.setNPicker(dataList, null, null))
                            }
                        }

                    }


                }

                R.id.ivSearch -> {
                    activity?.startRecruitListSearchActivity(mToUid)
                }
            }
        }


        mRecruitListAdapter.setOnItemClickListener { _, _, position ->
            val positionData = mPositionDatas[position]
            activity?.startRecruitDetailActivity(positionData.position_id ?: "")
        }


        mRecruitListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tagFlowLayoutClick -> {
                    // findOffsetPosition turns the combined DelegateAdapter position into a
                    // position inside the sub-adapter before it is used as a list index.
                    val positionData = mPositionDatas[mDelegateAdapter.findOffsetPosition(position)]
                    activity?.startRecruitDetailActivity(positionData.position_id ?: "")
                }
            }
        }

    }

    override fun createPresenter() {
        presenter = RecruitPresenter()
    }

    private fun initProvince(isShowLoading: Boolean) {
        val params = LinkedHashMap<String, String>()
        params["uid"] = SPUtils.getUid()
        params["source"] = "recruit"
        presenter.getProvence(isShowLoading, params)
    }

    // Each call reads the current page and filter fields, so callers must update them first. The
    // LinkedHashMap keeps the parameters in insertion order.
    private fun initRequest(isShowLoding: Boolean) {
        val params = LinkedHashMap<String, String>()
        params["uid"] = SPUtils.getUid()
        params["to_uid"] = mToUid
        params["page"] = mPage.toString()
        params["search"] = mSearchText
        params["search_sort"] = mSearchSort          //搜索的排序规则
        params["search_region"] = mSearchRegion        //搜索的地点
        presenter.getFristRecruitList(isShowLoding, params)
    }

    private var mProvenceRsp: ProvenceRsp? = null
    private var mOptionsAreaPickerView: OptionsPickerView<Any>? = null
    override fun onProvenceSuccess(rsp: ProvenceRsp) {
        super.onProvenceSuccess(rsp)

        // The cached response feeds the city picker's options.
        mProvenceRsp = rsp
    }

    /**
     * 加载更多
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // For example, after page 2 has loaded, the next load-more requests page 3. If that
        // request fails, onRecruitListFail steps the page back to 2.
        mPage++
        initRequest(false)
    }

    /**
     * 刷新
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        mPage = 1
        // Unlike filter changes, refresh passes false for the loading flag.
        initRequest(false)
    }

    override fun onRecruitListSuccess(rsp: RecruitListRsp) {
        super.onRecruitListSuccess(rsp)

        // Only the first page resets the share data, the banner data and the empty row. Later
        // pages only append.
        if (mPage == 1) {
            mTabSelectListener?.onTabSelected(rsp.share_data)

            mRecruitListRsp = rsp
            mPositionDatas.clear()
            mAdTopDatas.clear()
            rsp.ad_top_data?.let { mAdTopDatas.addAll(it) }

            if (rsp.position_data == null || rsp.position_data!!.isEmpty()) {
                // The empty row is removed before it is added, so it is never present twice.
                // Adding it appends it after the list adapter.
                mDelegateAdapter.removeAdapter(mRecruitEmptyAdapter)
                mDelegateAdapter.addAdapter(mRecruitEmptyAdapter)
            } else {
                mDelegateAdapter.removeAdapter(mRecruitEmptyAdapter)
            }
            mDelegateAdapter.notifyDataSetChanged()


            // The banner shows at most one row, whatever the number of ads, and is hidden when
            // there are none.
            mRecruitListBannerAdapter.setItemCount(if (mAdTopDatas.isEmpty()) 0 else 1) //设置banner可见性
            mRecruitListBannerAdapter.notifyDataSetChanged()
        }


        // For example, a first page of 10 positions followed by a second page of 10 leaves 20
        // items.
        rsp.position_data?.let { mPositionDatas.addAll(it) }
        mRecruitListAdapter.notifyDataSetChanged()

        // Any page that comes back empty turns off load-more. A non-empty page turns it back on,
        // for example after a refresh that follows an exhausted list.
        if (rsp.position_data == null || rsp.position_data!!.isEmpty()) {
            srlRefresh.finishLoadmoreWithNoMoreData()
        } else {
            srlRefresh.resetNoMoreData()
        }

        // Both indicators are closed whichever gesture started the request.
        srlRefresh.finishLoadmore()
        srlRefresh.finishRefresh()
    }

    override fun onRecruitListFail() {
        super.onRecruitListFail()

        // A failed later page is requested again on the next load-more.
        if (mPage > 1) {
            mPage--
        }

        srlRefresh.finishLoadmore()
        srlRefresh.finishRefresh()
    }

    private fun initView() {
        // 10 dp converted to pixels, used below as the left and right margins of the position
        // list.
        val mMargin = DisplayUtil.dip2px(activity, 10)

        mVirtualLayoutManager = VirtualLayoutManager(activity)
        mDelegateAdapter = DelegateAdapter(mVirtualLayoutManager, false)
        val recyclerView = rvList

        val viewPool = RecyclerView.RecycledViewPool()
        // Each recycled view type gets its own cap: types 0 to 3 keep at most one spare view, and
        // type 4 keeps up to ten.
        viewPool.setMaxRecycledViews(0, 1)
        viewPool.setMaxRecycledViews(1, 1)
        viewPool.setMaxRecycledViews(2, 1)
        viewPool.setMaxRecycledViews(3, 1)
        viewPool.setMaxRecycledViews(4, 10)
        recyclerView.setLayoutManager(mVirtualLayoutManager)
        recyclerView.setRecycledViewPool(viewPool)

        // 设置adapter
        recyclerView.setAdapter(mDelegateAdapter)


        // Sub-adapters are laid out in the order they are added: banner, then search bar, then
        // positions.
        val helper1 = LinearLayoutHelper()
        mRecruitListBannerAdapter = RecruitListBannerAdapter(activity, helper1, RecruitListBannerAdapter.IDs, mAdTopDatas)
        mDelegateAdapter.addAdapter(mRecruitListBannerAdapter)



        val helper2 = StickyLayoutHelper()
        // The search bar sticks to the top of the list when scrolled past.
        helper2.setStickyStart(true)
        mRecruitListSearchAdapter = RecruitListSearchAdapter(activity, helper2, RecruitListSearchAdapter.IDs, 1)
        mDelegateAdapter.addAdapter(mRecruitListSearchAdapter)


        val helper3 = LinearLayoutHelper()
        helper3.setMarginLeft(mMargin)
        helper3.setMarginRight(mMargin)
        mRecruitListAdapter = RecruitListAdapter(activity, helper3, RecruitListAdapter.IDs, mPositionDatas)
        mDelegateAdapter.addAdapter(mRecruitListAdapter)


        val mStrings = mutableListOf<String>()
        mStrings.add("kongbai")
        // The empty adapter is built here but only added to mDelegateAdapter when a first page
        // comes back with no positions.
        mRecruitEmptyAdapter = RecruitEmptyAdapter(activity, LinearLayoutHelper(), R.layout.layout_empty_data_error, mStrings)
        mRecruitEmptyAdapter.setRetryListener(object : RecruitEmptyAdapter.OnRetryListener {
            override fun onRetry() {
                // Retrying always starts again from page 1 and passes true for the loading flag.
                mPage = 1
                initRequest(true)
            }
        })
    }


}
