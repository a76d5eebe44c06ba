/*
 * Holds seventeen text properties in one data class, so Kotlin generates equals, hashCode,
 * toString and copy over all of them.
 */
package com.lornenex.module.coach.model

/**
 * Only address, course_class_type and course_desc accept null, and the last two are read-only, so
 * changing them needs copy.
 */
data class NnewJgCourseData(
    var action: String,
    var action_id: String,
    var action_text: String,
    var baoming_status_desc: String,
    var class_hour: String,
    var cloud_video_pic: String,
    var course_id: String,
    var course_status: String,
    var course_title: String,
    var address: String?,
    var course_type: String,
    var is_video: String,
    var pic_value: String,//课程封面
    var price: String,
    var baoming_status: String,//报名状态
    val course_class_type: String?,
    val course_desc: String?
)
