/*
 * Shows a paged, filterable course grid in a lazily initialised fragment, stacking a sticky filter
 * header, a two-column course grid and an optional empty-state row in one vlayout DelegateAdapter.
 * Filter choices are kept in fields: the course type pair comes from a two-wheel picker and the
 * institution from a bottom dialog. requestCourseList copies these fields into every course
 * request, and the presenter's results arrive through showCourseList, showTypeData, showJigouList
 * and showCourseUrl. The refreshing flag decides whether a course response replaces or extends
 * courseList, and jigouReload does the same for the institution list. The adapters are lateinit,
 * so initView must run before initListener and before any response callback; onFirstUserVisible
 * keeps that order.
 */
package com.lornenex.module.higher_education_course.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseJigouNameListAdapter
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseListAdapter
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseListEmptyAdapter
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseSearchAdapter
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.higher_education_course.model.CourseJigouData
import com.lornenex.module.higher_education_course.model.CourseJigouListRsp
import com.lornenex.module.higher_education_course.model.CourseTypeDataRsp
import com.lornenex.module.higher_education_course.model.CourseTypeEntity
import com.lornenex.module.higher_education_course.model.HigherCourseUrlRsp
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp
import com.lornenex.module.higher_education_course.model.SearchWhereEntity
import com.lornenex.module.higher_education_course.model.SubData
import com.lornenex.module.higher_education_course.presenter.HigherEducationCoursePresenter
import com.lornenex.module.higher_education_course.view.HigherEducationCourseView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.login.LogInActivity
import com.contrarywind.view.WheelView
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_course_all.*

class AllCourseFragment : BaseLazyFragment<HigherEducationCourseView, HigherEducationCoursePresenter>(),
    HigherEducationCourseView, OnRefreshLoadmoreListener {
    // True when the next course response should replace the list (filter change, pull-to-refresh,
    // retry); false for load-more so results are appended. requestCourseList also forces page 1
    // while it is true.
    private var refreshing = false
    // Same role as refreshing for the institution list; only the dialog's pull-to-refresh sets it,
    // so the first load in onFirstUserVisible appends to the empty list.
    private var jigouReload = false
    private lateinit var courseListAdapter: HigherEducationCourseListAdapter
    private lateinit var searchAdapter: HigherEducationCourseSearchAdapter
    private lateinit var emptyAdapter: HigherEducationCourseListEmptyAdapter
    // Nullable because it is created only when the institution dialog opens, while showJigouList
    // can arrive earlier and reaches it through a null-checked call.
    private var jigouNameAdapter: HigherEducationCourseJigouNameListAdapter? = null
    private lateinit var virtualLayoutManager: VirtualLayoutManager
    private lateinit var delegateAdapter: DelegateAdapter
    // The institution dialog's refresh layout; null until the dialog first opens and replaced each
    // time it opens again.
    private var refreshLayout: SmartRefreshLayout? = null
    // Built once on the first showTypePicker call and reused afterwards, so its option data is
    // only set at creation.
    private var typePicker: OptionsPickerView<Any>? = null
    // Both page counters are 1-based and reset to 1 whenever their list is reloaded.
    private var coursePage = 1
    private var jigouPage = 1
    private var searchTypeLabel = "课程分类"
    // Empty means no institution filter; otherwise it holds the chosen item's c_t_id, sent as
    // course_jigou.
    private var jigouId = ""
    // Shown in the filter header and used to highlight the selected institution in the dialog;
    // restored to the default label when the filter is cleared.
    private var jigouName = "院校机构"
    // Sent as search_source and search_content in every course request.
    private var searchSource = ""
    private var searchContent = ""//搜索的内容
    private val jigouList = mutableListOf<CourseJigouData>()
    private val courseList = mutableListOf<CourseData>()
    // Holds at most one entry, rebuilt by showJigouList; the dialog handlers write the institution
    // name into index 0.
    private val searchWhereList = mutableListOf<SearchWhereEntity>()
    private val courseTypeList = mutableListOf<CourseTypeEntity>()
    // Index-aligned with courseTypeList: entry i holds the sub-options of type i, matching the
    // picker's two-level linkage.
    private val courseSubTypeList = mutableListOf<List<SubData>>()
    private var defaultSearchKeyword = ""
    // dict_value of the type chosen on the first wheel; empty means all types.
    private var courseParentType: String = ""
    private var defaultCourseKeyword: String = ""
    // dict_value of the sub-type chosen on the second wheel; empty means all sub-types.
    private var courseType: String = ""


    // The institution request carries only the page number.
    private fun loadJigouList(isLoading: Boolean) {
        val map = mutableMapOf<String, String>()
        map["page"] = jigouPage.toString()
        presenter.loadJigouList(isLoading, map)
    }

    // Ends both the load-more and refresh animations of the main list.
    private fun finishRefreshing() {
        srlLayout.finishLoadmore()
        srlLayout.finishRefresh()
    }


    // Stops the main list's spinners as soon as any request starts.
    override fun onRequestStart() {
        super.onRequestStart()
        finishRefreshing()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_course_all
    }

    override fun createPresenter() {
        presenter = HigherEducationCoursePresenter()
    }


    // Wheel positions of the last confirmed type choice, restored whenever the picker is
    // dismissed.
    private var selectedTypeIndex = 0
    private var selectedSubTypeIndex = 0

    // Shows a toast and returns only when both lists are empty. The picker's select callback and
    // its option data hold the lists passed on the first call; later calls just show it again.
    private fun showTypePicker(
        courseTypeEntity: List<CourseTypeEntity>,
        subData: List<List<SubData>>
    ) {
        if (courseTypeEntity.isNullOrEmpty() && subData.isNullOrEmpty()) {
            ToastUtils.showToast("暂无数据")
            return
        }

        // 检查 typePicker 是否已经初始化
        if (typePicker == null) {
            // 第一次初始化，并记住当前选中的位置
            typePicker = OptionsPickerBuilder(activity) { options1, options2, _, _ ->
                    // 记住选中的位置
                    selectedTypeIndex = options1
                    selectedSubTypeIndex = options2
                    //选中回调
                    courseParentType = courseTypeEntity[options1].dict_value ?: ""
                    courseType = subData[options1][options2].dict_value ?: ""
                    refreshing = true
                    coursePage = 1
                    requestCourseList(true)
                }
                .setLayoutRes(R.layout.dialog_higher_select_course_type) {
                    val option1 = it.findViewById<WheelView>(R.id.options1)
                    val option2 = it.findViewById<WheelView>(R.id.options2)
                    val sure = it.findViewById<View>(R.id.tvSure)
                    // Dismisses first, then returnData fires the select callback above with the
                    // wheels' current positions.
                    sure.setOnClickListener {
                        typePicker?.apply {
                            dismiss()
                            returnData()
                        }
                    }
                    val tvAll = it.findViewById<View>(R.id.tvAll)
                    // Clears both type filters and resets the remembered positions directly,
                    // without passing through the select callback.
                    tvAll.setOnClickListener {
                        //全部
                        selectedTypeIndex = 0
                        selectedSubTypeIndex = 0
                        courseParentType = ""
                        courseType = ""
                        refreshing = true
                        coursePage = 1
                        requestCourseList(true)
                        typePicker?.dismiss()
                    }
                    //去除分割线
                    option1.setDividerColor(it.resources.getColor(R.color.transparent))
                    option2.setDividerColor(it.resources.getColor(R.color.transparent))
                }.build()
            // Inside the null check, so option data is attached only when the picker is first
            // built.
            typePicker?.setPicker(courseTypeEntity, subData)
        }
        // 显示 Picker 并恢复上次选中的位置
        typePicker?.apply {
            show()
            // The listener is registered again on every show; on dismiss the wheels return to the
            // last confirmed positions, so scrolling then closing without confirming leaves
            // nothing changed for the next open.
            setOnDismissListener { _ ->
                setSelectOptions(
                    selectedTypeIndex,
                    selectedSubTypeIndex
                )
            }
        }
    }

    // Builds the full request from the current filter fields; source is fixed at "1".
    private fun requestCourseList(isLoading: Boolean) {
        if (refreshing) {
            coursePage = 1
        }
        val map = mutableMapOf<String, String>()
        map["page"] = coursePage.toString()
        map["uid"] = SPUtils.getUid()
        map["source"] = "1"
        map["course_parent_type"] = courseParentType
        map["course_type"] = courseType
        map["course_jigou"] = jigouId
        map["search_source"] = searchSource
        map["search_content"] = searchContent
        presenter.loadCourseList(isLoading, map)
    }

    // On a refresh, the list is cleared and the empty row is removed; it is added back only if the
    // response has no courses. Removing before adding keeps at most one copy, placed after the
    // header and grid.
    override fun showCourseList(rsp: HigherEduCourseListRsp) {
        if (refreshing) {
            courseList.clear()
            if (rsp.course_data.isNullOrEmpty()) {
                delegateAdapter.removeAdapter(emptyAdapter)
                delegateAdapter.addAdapter(emptyAdapter)
            } else {
                delegateAdapter.removeAdapter(emptyAdapter)
            }
            delegateAdapter.notifyDataSetChanged()
            emptyAdapter.notifyDataSetChanged()
        }
        rsp.course_data?.let {
            courseList.addAll(it)
        }
        courseListAdapter.notifyDataSetChanged()
        // Example: a load-more for page 3 that returns nothing keeps the existing items and marks
        // the list as having no more data; any non-empty page re-enables load-more.
        if (!rsp.course_data.isNullOrEmpty()) {
            srlLayout.resetNoMoreData()
            finishRefreshing()
        } else {
            srlLayout.finishLoadmoreWithNoMoreData()
        }
    }

    private fun initListener() {
        srlLayout.setOnRefreshLoadmoreListener(this)
        // A course marked is_login "Y" opens the login screen when no uid is stored. Otherwise the
        // open is reported through openCourse. Courses with course_source "2" then fetch a URL and
        // continue in showCourseUrl; all others go straight to FocusLink with the item's own
        // action fields.
        courseListAdapter.setOnItemClickListener { _, _, position ->
            val data = courseList[position]
            if (TextUtils.equals(data.is_login, "Y") && TextUtils.isEmpty(SPUtils.getUid())) {
                startActivity(Intent(activity, LogInActivity::class.java))
            } else {
                val map = mutableMapOf<String, String>()
                map["course_id"] = data.course_id ?: ""
                // uid is only added to the open-course request when one is stored.
                if (!TextUtils.isEmpty(SPUtils.getUid())) {
                    map["uid"] = SPUtils.getUid()
                }
                presenter.openCourse(false, map, false)
                if (TextUtils.equals("2", data.course_source)) {
                    val actionMap = mutableMapOf<String, String>()
                    actionMap["uid"] = SPUtils.getUid()
                    actionMap["course_id"] = data.course_id ?: ""
                    presenter.loadCourseUrl(true, actionMap)
                } else {
                    FocusLink.handleAction(
                        activity,
                        data.action,
                        data.action_id,
                        data.action_text
                    )
                }
            }
        }
        searchAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btSearchWhereType -> {
                    // Type data is fetched on the first tap and showTypeData then opens the
                    // picker; later taps reuse the cached lists.
                    if (courseTypeList.isNullOrEmpty() || courseSubTypeList.isNullOrEmpty()) {
                        val map = mutableMapOf<String, String>()
                        presenter.loadCourseTypeData(true, map)
                    } else {
                        showTypePicker(courseTypeList, courseSubTypeList)
                    }
                }

                R.id.btSearchWhereJigou -> {
                    // A new full-screen, bottom-aligned dialog is built on every tap, with its own
                    // refresh and load-more for the institution list.
                    CustomDialog.show(
                        activity as AppCompatActivity,
                        R.layout.dialog_higher_select
                    ) { dialog, dialogView ->
                        dialogView?.let {
                            refreshLayout = dialogView.findViewById(R.id.srlRefresh)
                            refreshLayout?.setEnableLoadmore(true)
                            refreshLayout?.setEnableAutoLoadmore(true)
                            // Load-more appends the next page, so after two load-mores jigouPage
                            // is 3. Refresh goes back to page 1 and sets jigouReload so
                            // showJigouList clears the list first.
                            refreshLayout?.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
                                override fun onLoadmore(refreshlayout: RefreshLayout?) {
                                    jigouReload = false
                                    ++jigouPage
                                    loadJigouList(false)
                                }

                                override fun onRefresh(refreshlayout: RefreshLayout?) {
                                    jigouReload = true
                                    jigouPage = 1
                                    loadJigouList(false)
                                }
                            })
                            val tvJigou = dialogView.findViewById<TextView>(R.id.tvJIgou)
                            tvJigou.text = "院校机构"
                            val rlGroup = dialogView.findViewById<View>(R.id.rlGroup)
                            rlGroup.setOnClickListener {
                                dialog?.doDismiss()
                            }
                            val tvAll = dialogView.findViewById<View>(R.id.tvAll)
                            // Clears the institution filter, restores the default label in the
                            // header and reloads courses from page 1.
                            tvAll.setOnClickListener {
                                dialog.doDismiss()
                                jigouId = ""
                                jigouName = "院校机构"
                                searchWhereList[0].courseJigouName = jigouName
                                searchAdapter.notifyDataSetChanged()
                                refreshing = true
                                coursePage = 1
                                requestCourseList(true)
                            }
                            val tvCancel = dialogView.findViewById<TextView>(R.id.tvCancel)
                            tvCancel.setOnClickListener {
                                dialog?.doDismiss()
                            }
                            val rvJigouList = dialogView.findViewById<RecyclerView>(R.id.rvJigouList)
                            // A new adapter each time, but over the shared jigouList, so pages
                            // loaded in earlier dialogs stay listed; the current jigouName marks
                            // the selected item.
                            jigouNameAdapter =
                                HigherEducationCourseJigouNameListAdapter(
                                    R.layout.item_jigou_list,
                                    jigouList
                                )
                            jigouNameAdapter?.setSelectedName(jigouName)
                            jigouNameAdapter?.notifyDataSetChanged()
                            rvJigouList.adapter = jigouNameAdapter
                            rvJigouList.layoutManager = GridLayoutManager(activity, 3)
                            // The chosen item's c_t_id becomes the filter, and its realname is
                            // shown in the header and kept for the next highlight.
                            jigouNameAdapter?.setOnItemClickListener { _, _, position ->
                                jigouId = jigouList[position].c_t_id ?: ""
                                searchWhereList[0].courseJigouName = jigouList[position].realname ?: ""
                                jigouName = jigouList[position].realname ?: ""
                                searchAdapter.notifyDataSetChanged()
                                refreshing = true
                                coursePage = 1
                                requestCourseList(true)
                                dialog.doDismiss()
                            }
                        }
                    }.setAlign(BaseDialog.ALIGN.BOTTOM).setFullScreen(true).setCancelable(true)
                }
            }
        }
    }

    // Stacks the sub-adapters in the order they are added: sticky header, course grid, and later
    // the empty row.
    private fun initView() {
        virtualLayoutManager = VirtualLayoutManager(activity)
        delegateAdapter = DelegateAdapter(virtualLayoutManager, false)
        val rvList = requireView().findViewById<RecyclerView>(R.id.rvList)
        val viewPool = RecycledViewPool()
        // Caps recycled views per view type: types 0 to 3 keep one spare each, type 4 keeps ten.
        viewPool.setMaxRecycledViews(0, 1)
        viewPool.setMaxRecycledViews(1, 1)
        viewPool.setMaxRecycledViews(2, 1)
        viewPool.setMaxRecycledViews(3, 1)
        viewPool.setMaxRecycledViews(4, 10)

        rvList.layoutManager = virtualLayoutManager
        rvList.setRecycledViewPool(viewPool)
        rvList.adapter = delegateAdapter

        val searchHelper = StickyLayoutHelper()
        // Sticky at the start, so the filter header stays pinned at the top while the grid
        // scrolls.
        searchHelper.setStickyStart(true)
        searchAdapter =
            HigherEducationCourseSearchAdapter(
                activity,
                searchHelper,
                R.layout.search_list_higher_edu_course,
                searchWhereList
            )
        searchAdapter.setShowTitle(false)
        searchAdapter.setSource("1")
        delegateAdapter.addAdapter(searchAdapter)
        // Two equal columns with 15dp side margins converted to pixels.
        val gridLayoutHelper = GridLayoutHelper(2)
        gridLayoutHelper.setMarginLeft(DisplayUtil.dip2px(activity, 15))
        gridLayoutHelper.setMarginRight(DisplayUtil.dip2px(activity, 15))
        gridLayoutHelper.setWeights(floatArrayOf(50f, 50f))
        courseListAdapter =
            HigherEducationCourseListAdapter(
                activity,
                gridLayoutHelper,
                R.layout.item_higher_edu_course_list_all,
                courseList
            )
        delegateAdapter.addAdapter(courseListAdapter)

        // A one-item placeholder list makes the empty adapter render exactly one row;
        // showCourseList adds it only when a refresh returns no courses.
        val data = mutableListOf<String>()
        data.add("kongbai")
        val emptyLayoutHelper = LinearLayoutHelper()
        emptyAdapter = HigherEducationCourseListEmptyAdapter(
            activity,
            emptyLayoutHelper,
            R.layout.item_layout_empty,
            data
        )
        // Retry reloads page 1 and replaces the list.
        emptyAdapter.setRetryListener(object : HigherEducationCourseListEmptyAdapter.OnRetryListener {
            override fun onRetry() {
                refreshing = true
                coursePage = 1
                requestCourseList(true)
            }
        })


    }

    // Views and adapters first, then listeners, then the first course and institution requests;
    // the institution response also fills the filter header.
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        initListener()
        requestCourseList(true)
        loadJigouList(false)
    }

    override fun showTypeData(rsp: CourseTypeDataRsp) {
        super.showTypeData(rsp)
        // Appends every type with its sub-options, then opens the picker with the filled lists.
        rsp.course_type_data?.let { list ->
            for (item in list) {
                courseTypeList.add(item)
                // A type without sub-types gets a single "全部" entry, so courseSubTypeList stays
                // index-aligned with courseTypeList.
                courseSubTypeList.add(item.sub_data ?: listOf(SubData("全部", "")))
            }
            showTypePicker(courseTypeList, courseSubTypeList)
        }
    }

    // Clears only on a dialog refresh. Every response ends the dialog's spinners and rebuilds the
    // single header entry from the current jigouName, so the header always shows the active
    // institution.
    override fun showJigouList(rsp: CourseJigouListRsp) {
        if (jigouReload) {
            jigouList.clear()
        }
        rsp.course_jigou_data?.let {
            jigouList.addAll(it)
        }
        if (!rsp.course_jigou_data.isNullOrEmpty()) {
            refreshLayout?.resetNoMoreData()
        } else {
            refreshLayout?.finishLoadmoreWithNoMoreData()
        }
        refreshLayout?.finishLoadmore()
        refreshLayout?.finishRefresh()
        jigouNameAdapter?.notifyDataSetChanged()
        searchWhereList.clear()
        searchWhereList.add(
            SearchWhereEntity(searchTypeLabel, jigouName)
        )
        // Always 1 here, since the list has just been refilled with one entry.
        searchAdapter.setItemCount(if (searchWhereList.size > 0) 1 else 0)
        searchAdapter.notifyDataSetChanged()
    }

    // Hands the fetched action to FocusLink, as other courses do with their own action fields.
    override fun showCourseUrl(rsp: HigherCourseUrlRsp) {
        FocusLink.handleAction(activity, rsp.action, rsp.action_id, rsp.action_text)
    }

    // Main list load-more: requests the next page and appends it.
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        refreshing = false
        ++coursePage
        requestCourseList(false)
    }

    // Pull-to-refresh reloads page 1 without the loading indicator the filter handlers request.
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        refreshing = true
        coursePage = 1
        requestCourseList(false)
    }

    companion object
}
