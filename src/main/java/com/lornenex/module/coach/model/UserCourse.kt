/*
 * Holds one course entry as nullable text fields plus appointment_data.
 */
package com.lornenex.module.coach.model

/**
 * Every property defaults to null, so it can be built with no arguments.
 */
data class UserCourse(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var cloud_video_pic: String? = null,
    var coach_name: String? = null,
    var course_title: String? = null,
    var is_video: String? = null,
    var level_pic: String? = null,
    var pic_value: String? = null,
    var realname: String? = null,
    val appointment_data: imdata? = null
)
