/*
 * Binds a two-level expandable list of course records, with header rows for each record and child
 * rows for its course hours. The init block registers one layout per item type, and convert
 * branches on the row's view type to cast the item and fill that layout. The header shows name,
 * date, learned time, a progress ring and an arrow. Tapping a header calls the base adapter's
 * collapse or expand at that row, chosen by the record's isExpanded flag.
 */
package com.lornenex.module.higher_education_course.adapter

import android.view.View

import com.lornenex.baselib.widget.XCRoundProgressBar
import com.lornenex.module.higher_education_course.model.CourseHourDatas
import com.lornenex.module.higher_education_course.model.CourseRecordData
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

class ProfessionalCoursesAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    companion object {
        const val TYPE_HEADER = 0 // 头布局，代表第一个Level的数据类型
        const val TYPE_CONTENT = 1 // 内容布局，代表第二个Level的数据类型

    }

    /**
     * Each item type needs a layout registered before any row is bound, and convert's two branches
     * match these same two constants.
     */
    init {
        addItemType(TYPE_HEADER, R.layout.item_professional_courses)
        addItemType(TYPE_CONTENT, R.layout.item_professional_courses_child)
    }


    /**
     * The position is read from the holder when the click fires, not when the row was bound, so
     * the toggle targets the row's current place in the list.
     */
    private fun toggleExpanded(data: CourseRecordData, adapter: ProfessionalCoursesAdapter, helper: BaseViewHolder, view: View) = when {
        data.isExpanded -> {
            adapter.collapse(helper.adapterPosition)
        }
        else -> {
            adapter.expand(helper.adapterPosition)
        }
    }


    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {

        when (helper.itemViewType) {
            TYPE_HEADER -> {
                val data = item as CourseRecordData
                helper.setText(R.id.tvName, data.course_name ?: "")
                        .setText(R.id.tvShowDate, data.time_new ?: "")
                        .setText(R.id.tvLearTime, data.total_learned_second ?: "")
                        .setImageResource(R.id.ivArrow, if (data.isExpanded) R.drawable.dk_arrow_selected else R.drawable.dk_arrow_unselected)
                val xcRoundProgressBar = helper.getView<XCRoundProgressBar>(R.id.rpbProgress)
                // A null progress value is read as "0".
                val i = Integer.parseInt(data.already_learned_second ?: "0")

                // Values below 99 are drawn as they are, and 99 or more is drawn as full: 98 stays
                // 98, while 99 or 150 become 100.
                xcRoundProgressBar.setProgress(if (i < 99) i else 100)



                // The listener is set again on every bind, replacing the last one, so a recycled
                // row always toggles its current record.
                helper.itemView?.setOnClickListener { toggleExpanded(data, this, helper, it) }
            }
            TYPE_CONTENT -> {

                val data = item as CourseHourDatas
                val value = data.already_learned_course_hour_percentage ?: "0"
                // A percentage of 100 or more gets the first color, and anything lower, including
                // a missing value read as "0", gets the second.
                helper.setTextColor(R.id.tvPosition, if (Integer.parseInt(value) >= 100) {
                    mContext.resources.getColor(R.color._3783D4)
                } else {
                    mContext.resources.getColor(R.color._909399)
                })
                        .setText(R.id.tvNum, data.course_hour_name ?: "")
                        .setText(R.id.tvPosition, (data.already_learned_course_hour_percentage
                                ?: "0") + "%")
            }
        }

    }
}
