/*
 * Acts as a top-level expandable row whose child items are CourseHourDatas, with nullable course
 * fields held as strings.
 */
package com.lornenex.module.higher_education_course.model

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

data class CourseRecordData(
    var already_learned_second: String?,
    var course_hour_data: List<CourseHourDatas>?,
    var course_id: String?,
    var course_name: String?,
    var time_new: String?,
    var total_learned_second: String?
) :
    AbstractExpandableItem<CourseHourDatas>(), MultiItemEntity {
    /**
     * A constant 0 means every record shares one adapter view type.
     */
    override fun getItemType(): Int {
        return 0
    }

    /**
     * Level 0 places each record at the outermost expansion tier.
     */
    override fun getLevel(): Int {
        return 0
    }
}
