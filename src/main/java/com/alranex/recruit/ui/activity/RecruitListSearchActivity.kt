/*
 * Runs a job search with a text box, search history, hot search tags and a province filter, then
 * shows the paged results in place of the start screen. Searches start from typed text, a history
 * entry or a hot tag. All of them set mSearchContent and call searchContent, which sends the text,
 * region id and page to presenter.getFristRecruitList. The reply goes to onRecruitListSuccess,
 * which hides scrollView and shows srlRefresh with the results. Province data is requested once at
 * start and kept in mProvenceRsp, and the area picker opens only after it has arrived. History is
 * kept by HistorySearchUtil and is reread into mSearchHistorylist after every change.
 */
package com.alranex.recruit.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.OnTitleBarListener
import com.alranex.recruit.R
import com.alranex.recruit.adapter.SearchHistoryAdapter
import com.alranex.recruit.adapter.SearchHotTagAdapter
import com.alranex.recruit.adapter.SearchListAdapter
import com.alranex.recruit.model.HotSearchData
import com.alranex.recruit.model.HotSearchListTagRsp
import com.alranex.recruit.model.PositionData
import com.alranex.recruit.model.ProvenceRsp
import com.alranex.recruit.model.RecruitListRsp
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.view.RecruitView
import com.alranex.utils.HistorySearchUtil
import com.alranex.utils.SearchEditText
import com.library.flowlayout.FlowLayoutManager
import com.library.flowlayout.SpaceItemDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_recruit_list_search.*
import java.util.LinkedHashMap

/**
 * The "touid" extra is read in initViews and sent as to_uid with every search.
 */
fun Context.startRecruitListSearchActivity(toUid: String) {
    val aIntent = Intent(this, RecruitListSearchActivity::class.java)
    aIntent.putExtra("touid", toUid)

    startActivity(aIntent)
}

class RecruitListSearchActivity :
    RootActivity<RecruitView, RecruitPresenter>(), RecruitView, OnRefreshLoadmoreListener {

    private lateinit var mSearchListAdapter: SearchListAdapter
    private lateinit var mSearchHistoryAdapter: SearchHistoryAdapter
    private lateinit var mSearchHotTagAdapter: SearchHotTagAdapter
    /**
     * The history adapter shares this list, so getQueryHistory refills it in place instead of
     * replacing it.
     */
    private val mSearchHistorylist = mutableListOf<String>() //搜索历史列表
    private var mHotListTags = mutableListOf<HotSearchData>()//热词列表
    private var mPositionDatas = mutableListOf<PositionData>() //搜索结果列表
    private var mToUid = ""
    /**
     * A new picker is built on every area tap, from the province list cached at that moment.
     */
    private var mOptionsAreaPickerView: OptionsPickerView<Any>? = null //区域的选择器
    /**
     * This stays null until onProvenceSuccess, so tapping the area before then does nothing.
     */
    private var mProvenceRsp: ProvenceRsp? = null //所有省份区域 接口数据
    private var mSearchContent = "" //搜索的内容
    /**
     * Only a pick in the area picker sets this, and nothing clears it, so once set it applies to
     * every later search, including paging.
     */
    private var mSearchRegion = "" //搜索的区域 id
    /**
     * Shared by searchContent, onLoadmore, onRefresh and onRecruitListFail, and checked in
     * onRecruitListSuccess to decide between replacing and appending.
     */
    private var mPage = 1

    override fun createPresenter() {
        presenter = RecruitPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_recruit_list_search

    override fun initViews() {
        noStatusImmersionBar(false, true)

        // A missing extra becomes an empty string, which is then sent as to_uid.
        mToUid = intent.getStringExtra("touid") ?: ""

        //初始化界面
        initView()
        //从网络获取热搜数据
        initHotRequest(true)
        //初始化交互
        initViewListener()
        //获取省份列表
        initProvince(false)
    }

    //获取省份数据
    private fun initProvince(isFull: Boolean) {
        // A LinkedHashMap keeps the parameters in the order they are put in.
        val params: MutableMap<String, String> = LinkedHashMap()
        val uid: String = SPUtils.getUid()
        params["uid"] = uid
        presenter.getProvence(isFull, params)
    }

    //获取网络热搜
    private fun initHotRequest(isFull: Boolean) {
        val params: MutableMap<String, String> = LinkedHashMap()
        val uid: String = SPUtils.getUid()
        params["uid"] = uid
        presenter.getHotSearchList(isFull, params)
    }

    //初始化界面
    private fun initView() {
        //搜索列表的 recycleview
        rvListView.isNestedScrollingEnabled = false
        // Both a row click and a click on its tagFlowLayoutClick child open the same position
        // detail.
        mSearchListAdapter = SearchListAdapter(SearchListAdapter.IDs, mPositionDatas)
        rvListView.adapter = mSearchListAdapter
        rvListView.layoutManager = LinearLayoutManager(this)
        mSearchListAdapter.setOnItemClickListener { _, _, position ->
            val toRecruitId = mPositionDatas[position].position_id ?: ""
            startRecruitDetailActivity(toRecruitId)
        }
        mSearchListAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.getId() == R.id.tagFlowLayoutClick) {
                val toRecruitId = mPositionDatas[position].position_id ?: ""
                startRecruitDetailActivity(toRecruitId)
            }
        }

        //搜索历史的 recycleview
        getQueryHistory()
        mSearchHistoryAdapter = SearchHistoryAdapter(SearchHistoryAdapter.ID, mSearchHistorylist)
        rvHistory.adapter = mSearchHistoryAdapter
        rvHistory.isNestedScrollingEnabled = false
        rvHistory.addItemDecoration(SpaceItemDecoration(DisplayUtil.dip2px(this, 10)))
        rvHistory.layoutManager = FlowLayoutManager()
        // A history click searches again without adding a new history entry.
        mSearchHistoryAdapter.setOnItemClickListener { _, _, position ->
            mSearchContent = mSearchHistorylist[position]
            mPage = 1
            searchContent(true)
        }

        //热搜的 recycleview
        rvHotList.isNestedScrollingEnabled = false
        mSearchHotTagAdapter = SearchHotTagAdapter(SearchHotTagAdapter.ID, mHotListTags)
        rvHotList.adapter = mSearchHotTagAdapter
        rvHotList.layoutManager = LinearLayoutManager(this)
        mSearchHotTagAdapter.setOnItemClickListener { _, _, position ->
            HistorySearchUtil.getInstance(this).putNewSearch(mHotListTags[position].name ?: "")
            mSearchContent = mHotListTags[position].name ?: ""
            mPage = 1
            searchContent(true)
            getQueryHistory()
            mSearchHistoryAdapter.notifyDataSetChanged()    //刷新搜索历史
        }
    }

    /**
     * Replaces the whole list with what HistorySearchUtil returns and hides the history area when
     * that is empty.
     */
    private fun getQueryHistory() {
        mSearchHistorylist.clear()
        val list = HistorySearchUtil.getInstance(this).queryHistorySearchList()
        mSearchHistorylist.addAll(list)
        if (mSearchHistorylist.isNotEmpty()) {
            searchHistoryArea.visibility = View.VISIBLE
        } else {
            searchHistoryArea.visibility = View.GONE  //没有搜索历史时 直接隐藏
        }
    }

    //初始化监听
    private fun initViewListener() {
        //刷新监听
        srlRefresh.setOnRefreshLoadmoreListener(this)

        //区域选择
        tvArea.setOnClickListener {
            mProvenceRsp?.let {
                val optionsAreaList = it.province_data
                optionsAreaList?.let { area ->
                    mOptionsAreaPickerView =
                        OptionsPickerBuilder(
                            this,
                            { options1, option2, options3, v ->
                                mSearchRegion = area.get(options1).id ?: ""
                                tvArea.text = area.get(options1).name ?: ""
                            })
                            .setSubmitText("确定") //设置确定按钮文字
                            .setCancelText("取消") //设置取消按钮文字
                            .build();

                    mOptionsAreaPickerView?.let { area ->
                        area.show();
                        area.setPicker(optionsAreaList, null, null);
                    }
                }
            }
        }

        //标题栏事件
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {

            }

            // The right title button closes the screen, and the left and title clicks do nothing.
            override fun onRightClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {

            }
        })

        // 清除历史搜索
        ivDeleteHistory.setOnClickListener {
            // After the stored history is wiped, the list is reread and the adapter is notified so
            // the chips and the history area disappear.
            HistorySearchUtil.getInstance(this).deleteAllHistorySearch()
            getQueryHistory()
            mSearchHistoryAdapter.notifyDataSetChanged()
        }

        //edittext 的监听
        searchText.setOnSearchTextListener(object : SearchEditText.OnSearchTextListener {
            override fun onTextChange(text: String) {

            }

            override fun onSearch(content: String) {
                // 插入搜索历史
                if (!TextUtils.isEmpty(content.trim())) {
                    HistorySearchUtil.getInstance(this@RecruitListSearchActivity)
                        .putNewSearch(content)
                    getQueryHistory()
                    mSearchHistoryAdapter.notifyDataSetChanged()
                }
                mSearchContent = content.trim()
                mPage = 1
                searchContent(true)
            }
        })
    }

    //搜索内容
    private fun searchContent(isFull: Boolean) {
        // With isFull true, a search always starts at page 1. With isFull false, the current mPage
        // is kept, so load-more asks for the page it just advanced to. isFull is also passed to
        // the presenter.
        if (isFull) mPage = 1

        // Writes the term back into the box, so a history or hot-tag search shows the text that
        // was searched.
        searchText.setText(mSearchContent)

        val params: MutableMap<String, String> = LinkedHashMap()
        val uid: String = SPUtils.getUid()
        params["uid"] = uid
        params["to_uid"] = mToUid
        params["search_status"] = "1"
        params["page"] = mPage.toString()
        params["search"] = mSearchContent
        params["search_sort"] = ""
        params["search_region"] = mSearchRegion  //搜索地区

        presenter.getFristRecruitList(isFull, params)
    }

    //点击重试 重新请求数据
    override fun onRetry() {
        super.onRetry()
        mPage = 1
        searchContent(true)
    }

    //加载更多
    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        // The page is advanced before the request is sent. searchContent(false) keeps this value,
        // so the request asks for the next page. A failed request steps mPage back.
        mPage++
        searchContent(false)
    }

    //刷新数据
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // Refresh starts over at page 1 with the same text and region, and passes false so the
        // presenter is not asked for its full-screen loading.
        mPage = 1
        searchContent(false)
    }

    //获取搜索到的列表
    override fun onRecruitListSuccess(rsp: RecruitListRsp) {
        super.onRecruitListSuccess(rsp)

        //隐藏 scrollView，显示结果列表
        scrollView.visibility = View.GONE
        srlRefresh.visibility = View.VISIBLE

        // Page 1 clears earlier results, and when it is empty it sets the empty view and
        // background. For example, page 1 with 10 items and then page 2 with 5 leaves 15 rows.
        if (mPage == 1) {
            mPositionDatas.clear()
            if (rsp.position_data.isNullOrEmpty()) { //说明没有搜索结果
                setBackGroundColor(R.color._F4F5F5)
                mSearchListAdapter.setEmptyView(mEmptyView)
            }
        }

        rsp.position_data?.let {
            mPositionDatas.addAll(it)
        }
        mSearchListAdapter.notifyDataSetChanged()

        //无数据可加载时
        if (rsp.position_data.isNullOrEmpty()) {
            srlRefresh.finishLoadmoreWithNoMoreData()
        } else {
            srlRefresh.resetNoMoreData()
        }
        //加载结束
        srlRefresh.finishLoadmore()
        srlRefresh.finishRefresh()
    }

    //异常显示
    override fun onRecruitListFail() {
        super.onRecruitListFail()
        // A failure ends the refresh and load-more states. The list is left as it was, and a
        // failed later page steps mPage back so the same page is asked for again.
        if (mPage > 1) mPage--
        srlRefresh.finishLoadmore()
        srlRefresh.finishRefresh()
    }

    //热搜接口
    override fun onHotSearchListTagSuccess(rsp: HotSearchListTagRsp) {
        super.onHotSearchListTagSuccess(rsp)
        // Tags are appended without clearing first. initViews requests them once.
        rsp.hot_search_data?.let {
            mHotListTags.addAll(it)
        }
        mSearchHotTagAdapter.notifyDataSetChanged()

        // With null or empty data the hot-search area is hidden, and otherwise it is shown.
        if (rsp.hot_search_data.isNullOrEmpty()) {
            hotArea.visibility = View.GONE
        } else {
            hotArea.visibility = View.VISIBLE
        }
    }

    //省份城市接口
    override fun onProvenceSuccess(rsp: ProvenceRsp) {
        super.onProvenceSuccess(rsp)
        // Cached for the area picker, which reads province_data from it on each tap.
        mProvenceRsp = rsp
    }
}
