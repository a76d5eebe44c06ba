/*
 * Holds a course hour's id, name and learned percentage as nullable strings for a multi-type list.
 */
package com.lornenex.module.higher_education_course.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CourseHourDatas(
    var already_learned_course_hour_percentage: String?,
    var course_hour_id: String?,
    var course_hour_name: String?
) : MultiItemEntity {
    /**
     * Each instance reports the same item type, 1.
     */
    override fun getItemType(): Int = 1
}
