/*
 * Pairs an optional title with an optional mutable list of CourseJigouData entries.
 */
package com.lornenex.module.higher_education_course.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CourseJigouListRsp (
    var course_jigou_data: MutableList<CourseJigouData>? = null,
    var title: String?= null,
)
