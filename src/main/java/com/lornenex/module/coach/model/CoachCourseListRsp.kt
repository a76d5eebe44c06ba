/*
 * Holds a coach course list with a VIP status string and course content data.
 */
package com.lornenex.module.coach.model

data class CoachCourseListRsp (

        var coach_course_list: List<CoachCourse>? = null,
        var coach_vip_status:String? = null,
        var course_content_data: CourseContentData? = null
)
