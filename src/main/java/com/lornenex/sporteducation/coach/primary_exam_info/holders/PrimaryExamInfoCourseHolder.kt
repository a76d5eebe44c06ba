/*
 * Binds one course row of an exam info list: it fills the subject, progress and time text, colours
 * all three texts by status, and shows the status icon only when the bean carries an icon_pic. The
 * views are looked up once in onRootViewCreate and reused by every onBindViewHolder call, so
 * binding relies on creation having run first.
 */
package com.lornenex.sporteducation.coach.primary_exam_info.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.primary_exam_info.PrimaryExamInfoCourseItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class PrimaryExamInfoCourseHolder : AbsViewHolder<View, PrimaryExamInfoCourseItemBean>() {
    private lateinit var courseNameView: TextView
    private lateinit var courseScoreView: TextView
    private lateinit var courseTimeView: TextView
    private lateinit var statusImageView: ImageView

    override fun getRootView(): Any = R.layout.item_exam_info_course

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        courseNameView = findView(R.id.tv_course_name)
        courseScoreView = findView(R.id.tv_course_score)
        courseTimeView = findView(R.id.tv_course_time)
        statusImageView = findView(R.id.iv_course_status)
    }

    override fun onBindViewHolder(
        rootView: View, entity: PrimaryExamInfoCourseItemBean, position: Int,
        other: MutableMap<String, Any>?
    ) {
        courseNameView.text = entity.subject ?: ""
        courseScoreView.text = entity.progress ?: ""
        courseTimeView.text = entity.time ?: ""
        // A null status is treated as empty, so only an exact "Y" picks R.color.word; "y", "N" or
        // null all fall to word9. Both branches set every colour, so a recycled row never keeps
        // the colours of the item it showed before.
        if ("Y" == (entity.status ?: "")) {
            courseNameView.setTextColor(rootView.resources.getColor(R.color.word))
            courseScoreView.setTextColor(rootView.resources.getColor(R.color.word))
            courseTimeView.setTextColor(rootView.resources.getColor(R.color.word))
        } else {
            courseNameView.setTextColor(rootView.resources.getColor(R.color.word9))
            courseScoreView.setTextColor(rootView.resources.getColor(R.color.word9))
            courseTimeView.setTextColor(rootView.resources.getColor(R.color.word9))
        }
        // Hidden first because holders are recycled: a row without icon_pic would otherwise keep
        // the icon loaded for an earlier item.
        statusImageView.gone()
        entity.icon_pic?.also {
            statusImageView.load(it)
            statusImageView.show()
        }
    }
}
