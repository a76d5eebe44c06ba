/*
 * Holds one course record as plain string fields, each with a default so an instance can be built
 * with no arguments.
 */
package com.lornenex.module.coach.model

/**
 * Most fields are mutable and nullable; course_id, status, action and action_id are read-only, and
 * action and action_id default to an empty string instead of null.
 */
data class CoachCourse(
    var baoming_status_desc: String? = null,

    var class_hour: String? = null,

    var cloud_video_pic: String? = null,

    var course_status: String? = null,

    var course_title: String? = null,

    var course_type: String? = null,

    var is_del_status: String? = null,

    var is_video: String? = null,

    var pic_value: String? = null,

    var price: String? = null,

    val course_id: String? = null,

    val action: String = "",

    val action_id: String = "",

    val status: String? = null,

    var course_class_type: String? = null,

    var action_text: String? = null,
)
