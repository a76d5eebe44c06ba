/*
 * Runs a paged, filterable course search screen: typed text and a chosen search type are gathered
 * from the UI, sent through the presenter as a parameter map, and the presenter calls back into
 * showCourseList, showEmptyState or showCourseUrl. Results go into courseList, which the grid
 * adapter holds by reference, so each change to that list is followed by notifyDataSetChanged. The
 * fields page and refreshing are shared by the refresh, load-more, retry and search paths, and
 * they decide whether a response replaces or extends the list. The search types offered in the
 * picker come from list responses, so the picker only shows what the last response supplied.
 */
package com.lornenex.module.higher_education_course.ui.activity

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.common.SelectListDataEntity
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.common.widget.CustomSelectListWindow
import com.lornenex.gdmap.R as GdmapR
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseListAdapter
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.higher_education_course.model.HigherCourseUrlRsp
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp
import com.lornenex.module.higher_education_course.presenter.HigherEducationCoursePresenter
import com.lornenex.module.higher_education_course.view.HigherEducationCourseView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class HigherEducationCourseSearchActivity :
    RootActivity<HigherEducationCourseView, HigherEducationCoursePresenter>(),
    OnRefreshLoadmoreListener,
    HigherEducationCourseView {

    private lateinit var adapter: HigherEducationCourseListAdapter
    private lateinit var layoutManager: VirtualLayoutManager
    private lateinit var delegateAdapter: DelegateAdapter

    /**
     * Set to true by each path that reloads page 1, so the next showCourseList clears the list
     * before adding to it; load-more sets it to false so results append. The first load in
     * initViews leaves it false, which is harmless because the list starts empty.
     */
    private var refreshing = false

    /**
     * Rebuilt from each list response. It fills the type picker and maps a picked index to its
     * search_source value.
     */
    private val searchSources = mutableListOf<SelectListDataEntity>()

    /**
     * Shared by reference with the adapter and read by position in the item click handler, so it
     * must stay in step with what the adapter shows.
     */
    private val courseList = mutableListOf<CourseData>()

    /**
     * Starts at 1; page 1 means a fresh query and triggers the snapshot in loadData.
     */
    private var page = 1

    private var courseType = ""
    private var courseOrg = ""
    /**
     * searchSource and searchContent follow the live UI, but they only reach a request when
     * loadData runs for page 1.
     */
    private var searchSource = "1"
    private var searchContent = ""
    private var searchTypeLabel = "课程名称"

    /**
     * The search_source and search_content of the current first page, reused for later pages.
     */
    private var loadedSearchSource = "1"
    private var loadedSearchContent = ""

    /**
     * Created on the first tap of the type button and then reused, so its callback is set again on
     * every tap.
     */
    private val popWindowLazy by lazy {
        CustomSelectListWindow(this, 1, 1)
    }

    private fun View.hideKeyboard() {
        (this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(this.windowToken, 0)
    }

    /**
     * Builds the request map from the current filters and hands it to the presenter, passing
     * runLoading through unchanged. Example: a search for "math" loads page 1 and snapshots
     * "math"; if the user then types "art" without searching and scrolls down, page 2 is still
     * requested with "math", so all pages belong to one result set.
     */
    private fun loadData(runLoading: Boolean) {
        val params = mutableMapOf<String, String>()
        if (page == 1) {
            loadedSearchSource = searchSource
            loadedSearchContent = searchContent
        }
        params["page"] = page.toString()
        params["uid"] = SPUtils.getUid()
        // The source extra is set by startHigherEducationCourseSearchActivity; a missing extra
        // becomes an empty string.
        params["source"] = intent.getStringExtra("source") ?: ""
        params["course_type"] = courseType
        params["course_jigou"] = courseOrg
        params["search_source"] = loadedSearchSource
        params["search_content"] = loadedSearchContent
        presenter.loadCourseList(runLoading, params)
    }

    override fun createPresenter() {
        presenter = HigherEducationCoursePresenter()
    }

    override fun getLayoutResId() = R.layout.activity_higher_education_course_search

    /**
     * initView must run before initListener, because initListener attaches the item click handler
     * to adapter, a lateinit field that is only set in initView.
     */
    override fun initViews() {
        screeningActivity()
        defaultImmersionBar()
        initView()
        initListener()
        loadData(true)
    }

    /**
     * Ends both the refresh and the load-more animation, whichever one was active.
     */
    private fun finishRefreshAndLoad() {
        val srlLayout = findViewById<SmartRefreshLayout>(R.id.srlLayout)
        srlLayout.finishLoadmore()
        srlLayout.finishRefresh()
    }

    private fun initListener() {
        // Retry restarts from page 1 with the loading flag on.
        findViewById<ThrowLayout>(GdmapR.id.throw_layout).setRetryListener {
            refreshing = true
            page = 1
            loadData(true)
        }
        findViewById<SmartRefreshLayout>(R.id.srlLayout).setOnRefreshLoadmoreListener(this)
        findViewById<StateButton>(R.id.btSearchWhereType).setOnClickListener {
            popWindowLazy.setSelectedData(searchSources)
            popWindowLazy.showPopupWindow(findViewById<LinearLayout>(R.id.llTop))
            popWindowLazy.setValue(searchTypeLabel)
            popWindowLazy.setCallBack(object : CustomSelectListWindow.CallBack {

                override fun onSelected(text: String, index: Int) {

                    // Switching to a different type clears the typed text, and through the
                    // TextWatcher this also resets searchContent to empty.
                    if (!TextUtils.equals(searchTypeLabel, text)) {
                        findViewById<EditText>(R.id.etSearchText).setText("")
                    }

                    searchTypeLabel = text

                    popWindowLazy.setValue(text)

                    findViewById<StateButton>(R.id.btSearchWhereType).text = text

                    // index refers to searchSources as last rebuilt by showCourseList. The new
                    // source takes effect at the next page-1 load.
                    searchSource = searchSources[index].value
                }
            })
        }

        findViewById<EditText>(R.id.etSearchText)
            .setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    v?.hideKeyboard()

                    // A search action starts again from page 1, so the list is replaced and the
                    // current text and type are snapshotted.
                    refreshing = true

                    page = 1

                    loadData(true)
                    // Returning true marks the search action as handled; other actions return
                    // false and keep their default behaviour.
                    true
                } else {
                    false
                }
            }

        findViewById<EditText>(R.id.etSearchText).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Kept current on every keystroke but only sent when a first page is next loaded.
                    searchContent = s.toString()
                }

            }
        )

        findViewById<TextView>(GdmapR.id.tvCancel).setOnClickListener {
            finish()
        }

        // Each tap first reports the opened course to the presenter, adding uid only when one is
        // stored; navigation then depends on course_source.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = courseList[position]
            presenter.openCourse(false, mutableMapOf<String, String>().apply {
                put("course_id", item.course_id ?: "")
                if (!TextUtils.isEmpty(SPUtils.getUid())) {
                    put("uid", SPUtils.getUid())
                }
            }, false)

            // Courses with source "2" need a URL fetched from the server, and navigation continues
            // in showCourseUrl. Other courses navigate right away with their own action fields.
            if (TextUtils.equals("2", item.course_source)) {
                presenter.loadCourseUrl(true, mutableMapOf<String, String>().apply {
                    put("uid", SPUtils.getUid())
                    put("course_id", item.course_id ?: "")
                })
                return@setOnItemClickListener
            }
            item.run {
                FocusLink.handleAction(
                    this@HigherEducationCourseSearchActivity,
                    action,
                    action_id,
                    action_text
                )
            }
        }
    }

    private fun initView() {
        layoutManager = VirtualLayoutManager(this)
        delegateAdapter = DelegateAdapter(layoutManager, false)
        findViewById<RecyclerView>(GdmapR.id.rvList).run {
            layoutManager = this@HigherEducationCourseSearchActivity.layoutManager
            adapter = delegateAdapter
        }

        // Two equal-weight columns, with 15dp side margins converted to pixels.
        val gridLayoutHelper = GridLayoutHelper(2)
        gridLayoutHelper.run {
            setMarginLeft(DisplayUtil.dip2px(this@HigherEducationCourseSearchActivity, 15))
            setMarginRight(DisplayUtil.dip2px(this@HigherEducationCourseSearchActivity, 15))
            setWeights(floatArrayOf(50f, 50f))
        }
        adapter = HigherEducationCourseListAdapter(
            this,
            gridLayoutHelper,
            R.layout.item_higher_edu_course_list_all,
            courseList
        )

        delegateAdapter.addAdapter(adapter)
    }

    /**
     * Replaces or extends courseList depending on refreshing, then refreshes the picker options
     * and the paging state.
     */
    override fun showCourseList(rsp: HigherEduCourseListRsp) {
        if (refreshing) {
            courseList.clear()
        }
        searchSources.clear()
        rsp.search_source_data?.forEach {
            searchSources.add(
                SelectListDataEntity(
                    false,
                    it.name ?: "",
                    it.id ?: ""
                )
            )
        }
        rsp.course_data?.run {
            courseList.addAll(this)
        }

        adapter.notifyDataSetChanged()

        // An empty or missing course_data is treated as the end of the data, so load-more stays
        // off until a later non-empty response resets it.
        if (!rsp.course_data.isNullOrEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.srlLayout).resetNoMoreData()
        } else {
            findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadmoreWithNoMoreData()
        }

        finishRefreshAndLoad()

        // Passes the size of the whole list, not of this page, so an empty page 2 still counts the
        // rows already shown.
        ThrowLayoutUtils.showLayout(
            findViewById<ThrowLayout>(GdmapR.id.throw_layout),
            findViewById<SmartRefreshLayout>(R.id.srlLayout),
            courseList.size
        )
    }

    /**
     * Leaves courseList unchanged and stops further load-more.
     */
    override fun showEmptyState() {
        finishRefreshAndLoad()
        findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadmoreWithNoMoreData()
        ThrowLayoutUtils.showLayout(
            findViewById<ThrowLayout>(GdmapR.id.throw_layout),
            findViewById<SmartRefreshLayout>(R.id.srlLayout),
            courseList.size
        )
    }

    /**
     * Later pages reuse the snapshotted search terms because page is now above 1.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        refreshing = false
        page++
        loadData(false)
    }

    /**
     * Pull-to-refresh reloads page 1 with runLoading false, while search and retry pass true.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        refreshing = true
        page = 1
        loadData(false)
    }

    /**
     * Completes the tap on a source "2" course once its URL response arrives.
     */
    override fun showCourseUrl(rsp: HigherCourseUrlRsp) {
        FocusLink.handleAction(
            this@HigherEducationCourseSearchActivity,
            rsp.action,
            rsp.action_id,
            rsp.action_text
        )
    }

    companion object
}
