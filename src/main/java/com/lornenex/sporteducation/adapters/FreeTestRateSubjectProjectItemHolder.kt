/*
 * Row holder that shows one subject's name and value from the free-test progress data, with a
 * divider hidden on the last row. getRootView supplies the layout, and onRootViewCreate looks up
 * the three views. onBindViewHolder can only fill them after that, because the lateinit fields are
 * unset until then.
 */
package com.lornenex.sporteducation.adapters

import android.view.View
import android.widget.TextView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.FreeTestProgressBean
import com.zy.libs.recycler_view.AbsViewHolder

class FreeTestRateSubjectProjectItemHolder :
    AbsViewHolder<View, FreeTestProgressBean.DataBean.SubjectProjectListInfo.SubjectProjectListBean>() {

    private lateinit var courseNameView: TextView
    private lateinit var courseScoreView: TextView
    private lateinit var lineEndView: View

    override fun onBindViewHolder(
        rootView: View,
        entity: FreeTestProgressBean.DataBean.SubjectProjectListInfo.SubjectProjectListBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {

        // A null name or value shows as empty text rather than failing.
        courseNameView.text = entity.subject_name ?: ""
        courseScoreView.text = entity.subject_value ?: ""
        // With itemCount 5, position 4 hides the divider, while positions 0 to 3 show it.
        lineEndView.visibility = if (position == adapter.itemCount - 1) View.GONE else View.VISIBLE
    }

    override fun getRootView(): Any = R.layout.item_free_test_rate_subject_project_item_holder

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {

        courseNameView = findView(R.id.tv_course_name)
        courseScoreView = findView(R.id.tv_course_score)
        lineEndView = findView(R.id.view_line_end)
    }
}
