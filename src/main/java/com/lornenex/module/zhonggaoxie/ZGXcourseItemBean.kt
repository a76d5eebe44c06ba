/*
 * Holds one course entry as nullable strings; course_target and course_type are read-only, and
 * every other field can be reassigned.
 */
package com.lornenex.module.zhonggaoxie

data class ZGXcourseItemBean(
    var action: String?,
    var action_id: String?,
    var action_text: String?,
    var class_hour: String?,
    var course_name: String?,
    var course_pic: String?,
    var is_login: String?,
    val course_target: String?,
    val course_type: String?
)
