/*
 * Binds one exam-date row, filling a date view and two time views from an
 * ExamReleaseListExamTimeBean. The views are looked up once in onRootViewCreate and reused on
 * every bind, so that method has to run before onBindViewHolder can touch the lateinit fields. The
 * morning and afternoon times are wrapped in one bracketed span that stretches over both time
 * views.
 */
package com.lornenex.sporteducation.signup_release.exam_release_list.holders

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.exam_release_list.ExamReleaseListExamTimeBean
import com.zy.libs.recycler_view.AbsViewHolder

class ExamReleaseListExamTimeItemHolder : AbsViewHolder<View, ExamReleaseListExamTimeBean>() {

    private lateinit var examDateView: TextView
    private lateinit var examAmTimeView: TextView
    private lateinit var examPmTimeView: TextView

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        rootView: View,
        entity: ExamReleaseListExamTimeBean,
        position: Int,
        other: Map<String, Any?>?
    ) {
        examDateView.text = entity.exam_date ?: ""
        // Four cases by which times are present: neither clears both views; both puts "[" on the
        // morning text and "]" on the afternoon text so the pair reads as one span; morning only
        // is bracketed alone; afternoon only also goes into the morning view, and the afternoon
        // view is cleared.
        if (TextUtils.isEmpty(entity.exam_am_time) && TextUtils.isEmpty(entity.exam_pm_time)) {
            examAmTimeView.text = ""
            examPmTimeView.text = ""
        } else if (!TextUtils.isEmpty(entity.exam_am_time) && !TextUtils.isEmpty(entity.exam_pm_time)) {
            examAmTimeView.text = "[上午: ${entity.exam_am_time}"
            examPmTimeView.text = "下午: ${entity.exam_pm_time}]"
        } else if (!TextUtils.isEmpty(entity.exam_am_time) && TextUtils.isEmpty(entity.exam_pm_time)) {
            examAmTimeView.text = "[上午: ${entity.exam_am_time}]"
            examPmTimeView.text = ""
        } else {
            examAmTimeView.text = "[下午: ${entity.exam_pm_time}]"
            examPmTimeView.text = ""
        }
    }

    /**
     * The base class is handed a layout resource id as the root view to inflate.
     */
    override fun getRootView(): Any = R.layout.layout_exam_release_item_exam_time_holder

    override fun onRootViewCreate(rootView: View, other: Map<String, Any?>?) {
        examDateView = findView(R.id.tv_exam_date)
        examAmTimeView = findView(R.id.tv_exam_am_time)
        examPmTimeView = findView(R.id.tv_exam_pm_time)
    }
}
