/*
 * Shows the user's learning records as a list that loads page by page. Each record's course hours
 * become child items under that record. The first time the fragment is visible, it sets up the
 * list and listeners and then requests page 1 for the stored uid. Each response goes to
 * showLearningRecord, which replaces or appends to items based on the refreshing flag set by
 * onRefresh or onLoadmore. onRecordLoadStart steps the page number back and updates the
 * placeholder and refresh state.
 */
package com.lornenex.module.higher_education_course.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.higher_education_course.adapter.ProfessionalCoursesAdapter
import com.lornenex.module.higher_education_course.model.CourseRecordData
import com.lornenex.module.higher_education_course.model.LearningRecordRsp
import com.lornenex.module.higher_education_course.presenter.LearningRecordCourselPresenter
import com.lornenex.module.higher_education_course.view.LearningRecordCourselView
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

/**
 * 学习记录
 */
class LearningRecordFragment : BaseLazyFragment<LearningRecordCourselView,
        LearningRecordCourselPresenter>(), LearningRecordCourselView, OnRefreshLoadmoreListener {


    private lateinit var coursesAdapter: ProfessionalCoursesAdapter
    private var refreshing = false
    private var page = 1
    /**
     * Shared with ProfessionalCoursesAdapter. It is filled only from course_record_data, which is
     * why each element can be cast to CourseRecordData later.
     */
    private val items = mutableListOf<MultiItemEntity>()

    override fun createPresenter() {
        presenter = LearningRecordCourselPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_learning_record
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    /**
     * The list and listeners are set up before the first request, whose result fills the adapter
     * that initView creates.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        initListener()
        loadRecords(true)
    }

    /**
     * 加载数据
     */
    private fun loadRecords(showLoad: Boolean) {
        val map = mutableMapOf<String, String>()
        map["uid"] = SPUtils.getUid()
        map["page"] = page.toString()
        presenter.loadLearningRecord(showLoad, map)
    }

    private fun reload() {
        page = 1
        loadRecords(true)
    }

    private fun finishRefreshAndLoad() {
        // Uses safe calls, so nothing happens if the fragment's view no longer exists.
        val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
        refreshLayout?.run {
            finishLoadmore()
            finishRefresh()
        }
    }

    private fun initListener() {
        requireView().findViewById<ThrowLayout>(com.lornenex.gdmap.R.id.throw_layout).setRetryListener { reload() }
        view?.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
            ?.setOnRefreshLoadmoreListener(this)
    }

    private fun initView() {

        coursesAdapter = ProfessionalCoursesAdapter(items)
        val rvList = requireView().findViewById<RecyclerView>(com.lornenex.gdmap.R.id.rvList)
        rvList.adapter = coursesAdapter
        rvList.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Steps the page back by one when it is above 1, so the next load-more asks for the same page
     * again. For example, page 3 becomes 2, and the next load-more makes it 3 again. Page 1 is
     * left unchanged.
     */
    override fun onRecordLoadStart() {
        super.onRecordLoadStart()
        if (page > 1) page--
        finishRefreshAndLoad()
        ThrowLayoutUtils.showLayout(
            requireView().findViewById(com.lornenex.gdmap.R.id.throw_layout),
            requireView().findViewById(R.id.srlRefresh), items.size
        )

    }

    override fun showLearningRecord(rsp: LearningRecordRsp) {
        super.showLearningRecord(rsp)
        // A refresh clears the old records. A load-more, or the first load, appends.
        if (refreshing) {
            items.clear()
        }

        items.addAll(rsp.course_record_data ?: listOf())

        // Runs over every record in the list, including earlier pages. It attaches each record's
        // course_hour_data as its subItems, so the hours appear as its children. A record with
        // null hours keeps its existing subItems.
        items.forEach {
            val entity = it as CourseRecordData
            entity.course_hour_data?.let { hours -> entity.subItems = hours }
        }
        coursesAdapter.notifyDataSetChanged()
        // A non-empty page re-enables load-more; an empty page shows the no-more-data footer.
        if (!rsp.course_record_data.isNullOrEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh)
                .resetNoMoreData()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh)
                .finishLoadmoreWithNoMoreData()
        }
        // Passes the total item count, not the page's count, to choose the placeholder or list
        // state.
        ThrowLayoutUtils.showLayout(
            requireView().findViewById(com.lornenex.gdmap.R.id.throw_layout),
            requireView().findViewById(R.id.srlRefresh), items.size
        )
        finishRefreshAndLoad()
    }

    /**
     * Moves to the next page and appends the results without the full loading indicator.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        refreshing = false
        page++
        loadRecords(false)
    }

    /**
     * Resets to page 1 with refreshing set, so the response replaces the list.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        refreshing = true
        page = 1
        loadRecords(false)
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): LearningRecordFragment {
            val args = Bundle()
            val fragment = LearningRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
