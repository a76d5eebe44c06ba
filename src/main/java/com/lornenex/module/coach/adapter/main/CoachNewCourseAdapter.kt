/*
 * Shows a horizontal list of the newest courses inside a delegate adapter cell. setData stores the
 * list and triggers a rebind. Each bind builds a child adapter over the stored list and routes
 * item taps to FocusLink with an analytics event.
 */
package com.lornenex.module.coach.adapter.main

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.coach.model.NewestCourseData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.umeng.analytics.MobclickAgent

class CoachNewCourseAdapter(context: Context,layoutHelper: LayoutHelper, layoutId: Int, count: Int): BaseDelegeteAdapter<String>(context,layoutHelper,layoutId,count) {

    companion object {}

    /**
     * This stays null until setData is called, and while it is null, binding only runs the base
     * class bind.
     */
    private var courseList: List<NewestCourseData>? = null

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val list = courseList
        list?.let {
            // A fresh child adapter is built on every bind from a copy of the stored list.
            val newCourseChildAdapter = CoachNewCourseChildAdapter(R.layout.item_coach_new_course_child, it.toMutableList())
            val recyclerView = holder.getView<RecyclerView>(com.lornenex.gdmap.R.id.rvList)
            recyclerView.adapter = newCourseChildAdapter
            recyclerView.layoutManager = LinearLayoutManager(mContext,
                RecyclerView.HORIZONTAL,false)

            newCourseChildAdapter.setOnItemClickListener { adapter, view, position ->
                val item = it[position];
                MobclickAgent.onEvent(mContext, "0414_overall_course")
                FocusLink.handleAction(
                    mContext,
                    item.action,
                    item.action_id,
                    item.action_text
                )
            }
        }
    }

    fun setData(data: List<NewestCourseData>){
        this.courseList = data

        // Notifying forces onBindViewHolder to run again so the new list gets its own child
        // adapter.
        notifyDataSetChanged()
    }

}
