/*
 * Shows a paged, filterable course list: a filter header row, a two-column staggered grid of
 * courses and an empty-state row, all stacked in one vlayout DelegateAdapter. Shared fields hold
 * the filter state (institution id, parent and child course type, search source and content).
 * Every list load reads these fields in loadCourses. The presenter replies through showCourseList,
 * showJigouList, showTypeData and showCourseUrl, which fill the backing lists and notify adapters.
 * Institution choice runs in a bottom dialog with its own paging, and course type choice uses a
 * two-wheel picker. The fragment builds its views on first visibility, so initView must run before
 * initListener, which uses the lateinit adapters.
 */
package com.lornenex.module.netCourseNewPage

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseJigouNameListAdapter
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseListAdapterNew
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.contrarywind.view.WheelView
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

/**
 * 描述: 高校课程-全部课程
 */
class NewAllCourseFragment : BaseLazyFragment<HigherEducationCourseView, HigherEducationCoursePresenter>(),
    HigherEducationCourseView, OnRefreshLoadmoreListener {
    companion object {
    }

    /**
     * Wheel positions from the last confirmed picker choice; the picker's dismiss listener
     * restores them so a cancelled pick shows the previous selection.
     */
    private var typeIndex = 0
    private var subTypeIndex = 0
    private lateinit var mHigherEducationCourseListAdapter: HigherEducationCourseListAdapterNew
    private lateinit var mHigherEducationCourseSearchAdapter: HigherEducationCourseSearchAdapter
    private lateinit var mEmptyAdapter: HigherEducationCourseListEmptyAdapter
    private lateinit var mVirtualLayoutManager: VirtualLayoutManager
    private lateinit var mDelegateAdapter: DelegateAdapter
    /**
     * When true, the next showCourseList replaces courseList and loadCourses forces page 1; when
     * false, results are appended as the next page.
     */
    var refreshMode = false

    /**
     * Set to true by the institution dialog's pull-to-refresh so showJigouList clears jigouList
     * before adding; load-more sets it to false so pages accumulate.
     */
    private var jigouReloading = false
    /**
     * Page index for the course list, separate from pageNumber, which pages the institution list.
     */
    var requestPage = 1
    private var pageNumber = 1
    /**
     * Empty means no institution filter; it is still sent as course_jigou in every course request.
     */
    private var selectedJigouId = ""
    private var institutionName = "院校机构"
    private var categoryTitle = "课程分类"
    /**
     * Public and copied as-is into each course request by loadCourses.
     */
    var courseSource = ""
    var searchSource = ""
    var searchContent = ""
    private val jigouList = ArrayList<CourseJigouData>()
    private val courseList = ArrayList<CourseData>()
    private val searchWhereList = ArrayList<SearchWhereEntity>()
    private val courseTypeList = ArrayList<CourseTypeEntity>()
    /**
     * Index-aligned with courseTypeList: entry i holds the second-wheel options for type i, which
     * the picker's options1/option2 indexing depends on.
     */
    private val subTypeLists = ArrayList<List<SubData>>()
    var jigouAdapter: HigherEducationCourseJigouNameListAdapter? = null

    /**
     * Points at the refresh layout inside the institution dialog once bindJigouDialog runs, so
     * showJigouList can stop its indicators; null before any dialog opens.
     */
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Built once on first use and then reused, so its wheel data stays what was passed on that
     * first build.
     */
    private var pickerView: OptionsPickerView<Any>? = null

    private var courseTypeCode: String = ""
    private var courseParentType: String = ""
    private var unusedText: String = ""
    private var courseType: String = ""
    var contentView: View? = null
    /**
     * Hooks for a host to receive top ads with title and share data from course responses;
     * defaults do nothing.
     */
    var setTopAd: (List<AdBean>, title: String) -> Unit = { _, _ -> }
    var setTopShare: (ShareBean?) -> Unit = { _ -> }


    override fun createPresenter() {
        presenter = HigherEducationCoursePresenter()
    }

    override fun getLayoutResId() = R.layout.fragment_course_all

    /**
     * Order matters: views and adapters must exist before listeners attach, and the first course
     * load shows a dialog while the institution list loads without one.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        initListener()
        loadCourses(true)
        requestTopData(false)
    }

    /**
     * Ends both the refresh and load-more indicators of the main list whenever any presenter
     * request starts.
     */
    override fun onRequestStart() {
        super.onRequestStart()
        finishRefreshing()
    }

    private fun finishRefreshing() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadmore()
    }

    /**
     * Pull-to-refresh restarts from page 1 in replace mode.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        refreshMode = true
        requestPage = 1
        loadCourses(false)
    }

    /**
     * Load-more moves to the next page in append mode; e.g. two load-mores from page 1 request
     * page 3.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        refreshMode = false
        requestPage += 1
        loadCourses(false)
    }

    /**
     * 机构筛选弹窗
     */
    private fun onJigouSelected(dialog: CustomDialog, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Indexes searchWhereList[0], so this needs showJigouList to have run, since that is where
        // the single filter entry is created.
        selectedJigouId = jigouList[position].c_t_id.orEmpty()
        searchWhereList[0].courseJigouName = jigouList[position].realname.orEmpty()
        institutionName = jigouList[position].realname.orEmpty()
        // Redraws the header so the chosen institution name appears on its button, then reloads
        // the courses from page 1.
        mHigherEducationCourseSearchAdapter.notifyDataSetChanged()
        refreshMode = true
        requestPage = 1
        loadCourses(true)
        dialog.doDismiss()
    }

    /**
     * Wires the institution dialog's content view: its own paged list, an all option, cancel and
     * outside tap to dismiss, and a three-column grid backed by the shared jigouList.
     */
    private fun bindJigouDialog(dialog: CustomDialog, v: View?) {
        if (v == null) return
        val jigouRefresh = v.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
        refreshLayout = jigouRefresh
        refreshLayout?.setEnableAutoLoadmore(true)
        refreshLayout?.setEnableLoadmore(true)
        // These callbacks page the institution list via pageNumber and jigouReloading;
        // showJigouList then appends or replaces and stops this layout's indicators.
        refreshLayout?.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {

            override fun onLoadmore(refreshLayout: RefreshLayout?) {
                jigouReloading = false
                pageNumber += 1
                requestTopData(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout?) {
                jigouReloading = true
                pageNumber = 1
                requestTopData(false)
            }
        })
        v.findViewById<TextView>(R.id.tvJIgou).text = "院校机构"
        v.findViewById<View>(R.id.rlGroup).setOnClickListener {
            onDialogDismiss(dialog, it)
        }
        v.findViewById<View>(R.id.tvAll).setOnClickListener {
            onJigouAllSelected(dialog, it)
        }
        v.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onDialogCancel(dialog, it)
        }

        val rvListJiGou = v.findViewById<RecyclerView>(R.id.rvJigouList)
        jigouAdapter = HigherEducationCourseJigouNameListAdapter(R.layout.item_jigou_list, jigouList)
        // Marks the current institutionName as selected in the grid.
        jigouAdapter?.setSelectedName(institutionName)
        jigouAdapter?.notifyDataSetChanged()
        rvListJiGou.adapter = jigouAdapter
        rvListJiGou.layoutManager = GridLayoutManager(activity, 3)
        jigouAdapter?.setOnItemClickListener { adapter, view, position ->
            onJigouSelected(dialog, adapter, view, position)
        }
    }

    /**
     * Handles a course tap: a course marked is_login "Y" sends a user with no stored uid to login
     * instead. Otherwise it reports the open with openCourse, adding uid only when one is stored.
     */
    private fun onCourseItemClick(adapter: BaseDelegeteAdapter<*>?, view: View?, position: Int) {
        val data = courseList[position]
        if (TextUtils.equals(data.is_login, "Y") && TextUtils.isEmpty(SPUtils.getUid())) {
            //如果需要登录的跳转至登录页登录
            val intent = Intent(activity, LogInActivity::class.java)
            startActivity(intent)
            return
        }
        val map = mutableMapOf<String, String>()
        map["course_id"] = data.course_id.orEmpty()
        if (!TextUtils.isEmpty(SPUtils.getUid()))
            map["uid"] = SPUtils.getUid()
        presenter.openCourse(false, map, false)
        // For course_source "2" the target comes from a second request, answered in showCourseUrl;
        // for any other source the course's own action is handled at once.
        if (TextUtils.equals("2", data.course_source)) {
            val params = mutableMapOf<String, String>()
            params["uid"] = SPUtils.getUid()
            params["course_id"] = data.course_id.orEmpty()
            presenter.loadCourseUrl(true, params)
        } else {
            FocusLink.handleAction(activity, data.action, data.action_id, data.action_text)
        }
    }

    private fun showCourseTypePicker(
        courseTypeEntity: List<CourseTypeEntity>,
        subData: List<List<SubData>>
    ) {
        // Shows a toast and returns only when both lists are empty; one empty list on its own
        // still reaches the picker.
        if (courseTypeEntity.isNullOrEmpty() && subData.isNullOrEmpty()) {
            ToastUtils.showToast("暂无数据")
            return
        }
        pickerView ?: kotlin.run {
            // The select callback maps wheel positions to filter values, e.g. options1=1,
            // option2=0 gives courseParentType = courseTypeEntity[1].dict_value and courseType =
            // subData[1][0].dict_value, then reloads page 1.
            pickerView = OptionsPickerBuilder(
                activity, { options1, option2, options3, v ->
                    typeIndex = options1
                    subTypeIndex = option2
                    courseParentType = courseTypeEntity[options1].dict_value.orEmpty()
                    courseType = subData[options1][option2].dict_value.orEmpty()
                    refreshMode = true
                    requestPage = 1
                    loadCourses(true)
                }).setLayoutRes(R.layout.dialog_higher_select_course_type) { v ->
                val options1 =
                    v.findViewById<WheelView>(R.id.options1)
                val options2 =
                    v.findViewById<WheelView>(R.id.options2)
                // The custom layout replaces the picker's default buttons: confirm goes through
                // onPickerConfirm and the all button clears the type filter.
                v.findViewById<View>(R.id.tvSure).setOnClickListener {
                    onPickerConfirm(it)
                }
                v.findViewById<View>(R.id.tvAll).setOnClickListener {
                    onPickerReset(it)
                }
                options1.setDividerColor(v.resources.getColor(R.color.transparent))
                options2.setDividerColor(v.resources.getColor(R.color.transparent))
            }.build()
            pickerView?.setPicker(courseTypeEntity, subData)
        }
        pickerView?.apply {
            show()
            // 关闭时恢复到上次选中的位置
            setOnDismissListener {
                setSelectOptions(typeIndex, subTypeIndex)
            }
        }

    }

    /**
     * Requests the institution list page held in pageNumber, which the dialog's refresh and
     * load-more callbacks set beforehand.
     */
    private fun requestTopData(flag: Boolean) {
        val params = mutableMapOf<String, String>()
        params["page"] = "$pageNumber"
        presenter.loadJigouList(flag, params)
    }

    private fun initListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).setEnableLoadmore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).setOnRefreshLoadmoreListener(this)
        // Both adapters are lateinit and assigned in initView, which must run first.
        mHigherEducationCourseListAdapter.setOnItemClickListener { adapter, view, position ->
            onCourseItemClick(
                adapter,
                view,
                position
            )
        }
        mHigherEducationCourseSearchAdapter.setOnItemChildClickListener { adapter, view, position ->
            onSearchChildClick(
                adapter,
                view,
                position
            )
        }
    }

    /**
     * Builds the stacked list: filter header first, course grid second. The empty-state adapter is
     * created here but only added later, by showCourseList.
     */
    private fun initView() {
        mVirtualLayoutManager = VirtualLayoutManager(activity)
        mDelegateAdapter = DelegateAdapter(mVirtualLayoutManager, false)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvList)
        val viewPool = RecyclerView.RecycledViewPool()
        // Caps recycled views of view type 0 at one in the pool.
        viewPool.setMaxRecycledViews(0, 1)
        recyclerView.layoutManager = mVirtualLayoutManager
        recyclerView.setRecycledViewPool(viewPool)
        recyclerView.adapter = mDelegateAdapter

        val singleLayoutHelper0 = LinearLayoutHelper()
        mHigherEducationCourseSearchAdapter = HigherEducationCourseSearchAdapter(activity, singleLayoutHelper0, R.layout.search_list_higher_edu_course, searchWhereList)
        // Keeps the header's bound view so setContentAlpha can hide or show it.
        mHigherEducationCourseSearchAdapter.setBindViewSuc {
            contentView = it
        }
        mHigherEducationCourseSearchAdapter.setShowTitle(false)
        mHigherEducationCourseSearchAdapter.setSource("1")
        mDelegateAdapter.addAdapter(mHigherEducationCourseSearchAdapter)

        val gridLayoutHelper = StaggeredGridLayoutHelper(2)
        gridLayoutHelper.setMarginLeft(DisplayUtil.dip2px(activity, 5))
        gridLayoutHelper.setMarginRight(DisplayUtil.dip2px(activity, 5))
        mHigherEducationCourseListAdapter = HigherEducationCourseListAdapterNew(activity, gridLayoutHelper, R.layout.item_higher_edu_course_list_all_new, courseList)
        mDelegateAdapter.addAdapter(mHigherEducationCourseListAdapter)

        val emptyList = ArrayList<String>()
        // A single placeholder item so the empty adapter renders exactly one row.
        emptyList.add("kongbai")
        val emptyLayoutHelper = LinearLayoutHelper()
        mEmptyAdapter = HigherEducationCourseListEmptyAdapter(activity, emptyLayoutHelper, R.layout.item_layout_empty, emptyList)
        // Retry reloads from page 1 in replace mode with a loading dialog.
        mEmptyAdapter.setRetryListener(object : HigherEducationCourseListEmptyAdapter.OnRetryListener {
            override fun onRetry() {
                refreshMode = true
                requestPage = 1
                loadCourses(true)
            }

        })
    }

    /**
     * Dismisses the picker, then returnData, which delivers the current wheel positions to the
     * builder's select callback.
     */
    private fun onPickerConfirm(v: View){
        pickerView?.run {
            dismiss()
            returnData()
        }
    }

    /**
     * Clears both type filters and resets the wheel positions to 0 before reloading, so the next
     * dismiss restores the wheels to the first entries.
     */
    private fun onPickerReset(v: View){
        typeIndex = 0
        subTypeIndex = 0
        courseParentType = ""
        courseType = ""
        refreshMode = true
        requestPage = 1
        loadCourses(true)
        pickerView?.dismiss()
    }

    private fun onDialogDismiss(dialog: CustomDialog?, v: View) {
        dialog?.doDismiss()
    }

    /**
     * Clears the institution filter and restores the default label in the header, then reloads
     * courses from page 1.
     */
    private fun onJigouAllSelected(dialog: CustomDialog, v: View?) {
        dialog.doDismiss()
        selectedJigouId = ""
        institutionName = "院校机构"
        searchWhereList[0].courseJigouName = institutionName
        mHigherEducationCourseSearchAdapter.notifyDataSetChanged()
        refreshMode = true
        requestPage = 1
        loadCourses(true)
    }

    private fun onDialogCancel(dialog: CustomDialog?, v: View) {
        dialog?.doDismiss()
    }

    private fun onSearchChildClick(adapter: BaseDelegeteAdapter<*>?, view: View, position: Int) {
        when (view.id) {
            R.id.btSearchWhereJigou -> {
                //筛选院校机构
                CustomDialog.show(activity as AppCompatActivity, R.layout.dialog_higher_select
                ) { dialog, v -> bindJigouDialog(dialog, v) }.setAlign(BaseDialog.ALIGN.BOTTOM).setFullScreen(true).setCancelable(true)

            }
            // Uses cached type data when both lists are filled; otherwise it requests it, and
            // showTypeData opens the picker when the data arrives.
            R.id.btSearchWhereType -> {
                //筛选课程分类
                if (courseTypeList.isNotEmpty() && subTypeLists.isNotEmpty()) {
                    showCourseTypePicker(courseTypeList, subTypeLists)
                } else {
                    val params = mutableMapOf<String, String>()
                    presenter.loadCourseTypeData(true, params)
                }
            }
            else -> {
            }
        }
    }




    override fun showCourseUrl(rsp: HigherCourseUrlRsp) {
        FocusLink.handleAction(activity, rsp.action, rsp.action_id, rsp.action_text)
    }


    /**
     * Appends each type and its sub-list without clearing first. A type with null sub_data gets a
     * single "全部" entry with an empty value, so both lists keep the same length and index.
     */
    override fun showTypeData(rsp: CourseTypeDataRsp) {
        super.showTypeData(rsp)
        rsp.course_type_data?.forEach {
            courseTypeList.add(it)
            it.sub_data?.let { subData ->
                subTypeLists.add(subData)
            }
           if (it.sub_data == null){
               subTypeLists.add(listOf(SubData("全部","")))
           }
        }
        showCourseTypePicker(courseTypeList, subTypeLists)
    }

    /**
     * Sets the stored header view's alpha to 0 when isNo is true and to 1 otherwise, writing only
     * if the value differs; it does nothing before the header has bound.
     */
    fun setContentAlpha(isNo : Boolean){
        contentView?.let {
            if (isNo) {
                if(it.alpha != 0f){
                    it.alpha = 0f
                }
            } else {
                if(it.alpha != 1f){
                    it.alpha = 1f
                }
            }
        }
    }

    /**
     * In replace mode the old courses are dropped, and the empty row is removed and then re-added
     * only when the response has no courses. Removing first keeps it from being added twice.
     */
    override fun showCourseList(rsp: HigherEduCourseListRsp) {
        if (refreshMode) courseList.clear()
        if (refreshMode) {
            if(rsp.course_data.isNullOrEmpty()){
                mDelegateAdapter.removeAdapter(mEmptyAdapter)
                mDelegateAdapter.addAdapter(mEmptyAdapter)

            }else{
                mDelegateAdapter.removeAdapter(mEmptyAdapter)
            }
            mDelegateAdapter.notifyDataSetChanged()
            mEmptyAdapter.notifyDataSetChanged()
        }

        // Top ads are forwarded only for page 1, while share data is forwarded for every page that
        // carries it.
        rsp.top_data?.let {
            if(requestPage==1)
                 setTopAd(it, rsp.title.orEmpty())
        }
        rsp.share_data?.let {
            setTopShare(it)
        }



        rsp.course_data?.let {
            courseList.addAll(it)
        }
        mHigherEducationCourseListAdapter.notifyDataSetChanged()

        // An empty page marks no more data so load-more stops; a non-empty page clears that mark
        // and ends both indicators.
        if(rsp.course_data.isNullOrEmpty()){
            requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishRefreshWithNoMoreData()
        }else{
            requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).resetNoMoreData()
            finishRefreshing()
        }

    }

    /**
     * Appends or, after a dialog refresh, replaces institutions, then rebuilds the header entry
     * from the current category title and institution name.
     */
    override fun showJigouList(rsp: CourseJigouListRsp) {
        if (jigouReloading) {
            jigouList.clear()
        }
        rsp.course_jigou_data?.let {
            jigouList.addAll(it)
        }

        if(rsp.course_jigou_data.isNullOrEmpty()){
            refreshLayout?.finishRefreshWithNoMoreData()
        }else{
            refreshLayout?.resetNoMoreData()
        }
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadmore()

        jigouAdapter?.notifyDataSetChanged()
        searchWhereList.clear()
        searchWhereList.add(SearchWhereEntity(categoryTitle, institutionName))
        // The header shows one row when the entry list is non-empty, which holds right after the
        // add above.
        mHigherEducationCourseSearchAdapter.setItemCount(if (searchWhereList.size > 0) 1 else 0)
        mHigherEducationCourseSearchAdapter.notifyDataSetChanged()

    }

    /**
     * Collects the whole filter state into one request; refreshMode forces page 1 even if
     * requestPage was raised elsewhere. The source parameter is always "1".
     */
    fun loadCourses(isShowDialog: Boolean) {
        if (refreshMode) {
            requestPage = 1
        }
        val params = mutableMapOf<String, String>()
        params["page"] = "$requestPage"
        params["uid"] = SPUtils.getUid()
        params["source"] = "1"
        params["course_parent_type"] = courseParentType
        params["course_type"] = courseType
        params["course_jigou"] = selectedJigouId
        params["search_source"] = searchSource
        params["course_source"] = courseSource
        params["search_content"] = searchContent
        presenter.loadCourseList(isShowDialog, params)
    }
}
