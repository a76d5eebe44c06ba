/*
 * Shows a paged list of teachers for the institution id passed in the arguments, and sends the
 * first request only when the fragment first becomes visible to the user. Pull-to-refresh resets
 * the page to 1 and marks the next response as a replacement, while load-more moves to the next
 * page and appends to the list. The presenter hands results to showCourseTeacherList, which
 * changes the teachers list that the adapter also holds and then tells the adapter to redraw.
 * hideLoading steps the page counter back by one, and tapping a row opens the teacher introduction
 * screen for that row's c_t_id.
 */
package com.lornenex.module.higher_education_course.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseTeacherListAdapter
import com.lornenex.module.higher_education_course.model.CourseTeacherListData
import com.lornenex.module.higher_education_course.model.CourseTeacherListRsp
import com.lornenex.module.higher_education_course.presenter.HigherEducationCourseDetailPresenter
import com.lornenex.module.higher_education_course.ui.activity.startCourseTeacherIntroduceActivity
import com.lornenex.module.higher_education_course.view.HigherEducationCourseDetailView
import com.lornenex.sporteducation.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_teacher_list.*

/**
 * 指导老师列表
 */
class TeacherListFragment : BaseLazyFragment<HigherEducationCourseDetailView, HigherEducationCourseDetailPresenter>()
    , OnRefreshLoadmoreListener, HigherEducationCourseDetailView {

    companion object{
        /**
         * The id is stored under the key "jigouId", and initRequest reads it back from the
         * arguments on every request.
         */
        fun newInstance(jigouId:String): TeacherListFragment {
            val fragment = TeacherListFragment()
            val args = Bundle()
            args.putString("jigouId", jigouId)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var adapter: HigherEducationCourseTeacherListAdapter
    // Decides whether the next showCourseTeacherList call clears the rows before appending; it is
    // set true by onRefresh and false by onLoadmore.
    private var refreshing: Boolean = false
    // The adapter is built on this same list, so adding to it or clearing it and then calling
    // notifyDataSetChanged is what updates the rows.
    private val teachers = ArrayList<CourseTeacherListData>()
    private var jigouId: String = ""
    // Page numbers start at 1 and are sent to the server as "page".
    private var page = 1

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

        // The first load passes true to the presenter, while pull-to-refresh and load-more both
        // pass false.
        initRequest(true)
        srlTeacherList.setOnRefreshLoadmoreListener(this)
        adapter = HigherEducationCourseTeacherListAdapter(R.layout.item_teacher_list, teachers)
        rvTeacherList.adapter = adapter
        rvTeacherList.layoutManager = LinearLayoutManager(activity)
        initListener()
    }

    override fun createPresenter() {
        presenter = HigherEducationCourseDetailPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_teacher_list
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // The existing rows are kept and the next page is appended, so page 2 becomes 3.
        refreshing = false
        page++
        initRequest(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // The list restarts at page 1, and the response replaces the rows instead of being added
        // to them.
        refreshing = true
        page = 1
        initRequest(false)
    }

    private fun initListener() {
        adapter.setOnItemClickListener { adapter, view, position ->
            val data: CourseTeacherListData? = teachers[position]
            if (data != null) {
                // A null c_t_id is passed on as an empty string.
                activity.startCourseTeacherIntroduceActivity(data.c_t_id?: "")
            }
        }
    }

    private fun initRequest(isRefresh: Boolean) {

        // If the arguments or the key are missing, the id falls back to "".
        jigouId = arguments?.getString("jigouId", "") ?: ""
        // A LinkedHashMap keeps the parameters in the order they are inserted: jigou_id, then
        // page.
        val map = LinkedHashMap<String, String>()
        map["jigou_id"] = jigouId
        map["page"] = page.toString()
        presenter.loadTeacherList(map, isRefresh)
    }

    override fun showCourseTeacherList(rsp: CourseTeacherListRsp) {
        super.showCourseTeacherList(rsp)

        // On the first load refreshing is still false, so the rows are appended to the empty list.
        if (refreshing) {
            teachers.clear()
        }

        if (rsp.teacher_data != null) {
            teachers.addAll(rsp.teacher_data!!)
        }

        // A null or empty page marks the end, so load-more stops; for example, if page 3 returns
        // [], the footer shows that there is no more data. A page with rows turns load-more back
        // on.
        if (rsp.teacher_data == null || rsp.teacher_data?.isNotEmpty() != true) {
            srlTeacherList.finishLoadmoreWithNoMoreData()
        } else {
            srlTeacherList.resetNoMoreData()
        }
        ThrowLayoutUtils.loadFinish(srlTeacherList)

        adapter.notifyDataSetChanged()
    }

    override fun hideLoading() {
        super.hideLoading()
        // Turns page 3 back into 2, so the next load-more asks for page 3 again; the page never
        // drops below 1.
        if (page > 1) page--

        ThrowLayoutUtils.loadFinish(srlTeacherList)
    }
}
