/*
 * Teacher record of cover, name, title and two IDs, all nullable and defaulting to null.
 */
package com.lornenex.module.higher_education_course.model

data class TeacherData(
    var cover: String? = null,
    var realname: String? = null,
    var teacher_id: String? = null,
    var teacher_title: String? = null,
    var teacher_uid: String? = null
)
