/*
 * Holds one teacher entry; all four strings default to null, so a no-argument constructor works.
 */
package com.lornenex.module.higher_education_course.model

data class CourseTeacherListData(
    var c_t_id: String? = null,
    var cover: String? = null,
    var realname: String? = null,
    var teacher_title: String? = null
)
