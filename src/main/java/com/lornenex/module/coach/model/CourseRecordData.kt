package com.lornenex.module.coach.model

/**
 * 课程记录
 */
data class CourseRecordData(
        var action: String? = null,
        var action_id: String? = null,
        var action_text: String? = null,
        var cloud_video_pic: String? = null,
        var course_id: String? = null,
        var course_title: String? = null,
        var is_video: String? = null,
        var pic_value: String? = null,
        var course_address:String?=null,
        var distance: String? = null
)
