/*
 * Wraps a title and a nullable CourseTeacherListData list, both defaulting to null.
 */
package com.lornenex.module.higher_education_course.model

data class CourseTeacherListRsp(
    var teacher_data: List<CourseTeacherListData>? = null,
    var title: String? = null
)
