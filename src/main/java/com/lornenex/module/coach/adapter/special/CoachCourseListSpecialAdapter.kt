/*
 * Keeps a growing list of courses and shows it as one vertical nested list inside a single
 * delegate-adapter cell. Callers feed pages through loadCourses, which refreshes the adapter. Each
 * bind builds a new child adapter over the shared courseList and passes categoryName as its
 * keyword. Taps are sent to FocusLink with that course's action fields.
 */
package com.lornenex.module.coach.adapter.special

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.gdmap.R
import com.lornenex.module.coach.model.CourseDataList
import com.lornenex.sporteducation.focuslink.FocusLink

/**
 * @Description: 更多在线课程
 *
 */
class CoachCourseListSpecialAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    count: Int
) : BaseDelegeteAdapter<String>(context, layoutHelper, layoutId, count) {

    val courseList: MutableList<CourseDataList> = arrayListOf()
    var categoryName: String = ""

    /**
     * Page 1 clears the list before appending. For example, 10 items on page 1 then 10 on page 2
     * leave 20, and a later page-1 load leaves only its own items.
     */
    fun loadCourses(list: List<CourseDataList>, page: Int) {
        if (page == 1) courseList.clear()
        courseList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(baseViewHolder, position)
        val rvList = baseViewHolder.getView<RecyclerView>(R.id.rvList)
        val childAdapter = CoachCourseListChildAdapter(courseList)
        childAdapter.setKeyword(categoryName)
        // The child's position is used to index courseList, the list the child was built from.
        childAdapter.setOnItemClickListener { adapter, view, position ->
            FocusLink.handleAction(
                mContext,
                courseList[position].action,
                courseList[position].action_id,
                courseList[position].action_text
            )
        }
        rvList.adapter = childAdapter
        rvList.layoutManager = LinearLayoutManager(mContext)
    }

    companion object {}
}
