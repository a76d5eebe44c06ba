/*
 * Immutable course record: id, name, picture, source, writer, action fields and a login flag, all
 * stored as strings.
 */
package com.lornenex.module.netCourseNewPage.beans

data class NewCourseBean(
    val action: String,
    val action_id: String,
    val action_text: String,
    val course_id: String,
    val course_name: String,
    val course_pic: String,
    val course_source: String,
    val course_writer: String,
    val is_login: String,
)
