/*
 * Models a response of two nullable lists of nested records plus two strings, with every property
 * and list element nullable.
 */
package com.lornenex.module.coach.model

data class PeiXunRsp(
    val course_data: List<CourseData?>?,
    val course_hour_data: List<CourseHourData?>?,
    val self_user_status: String?,
    val title: String?,
) {
    /**
     * Only class_hours and study_status are var, so these two can be changed after construction.
     */
    data class CourseData(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        var class_hours: String?,
        val course_desc: String?,
        val course_jigou_name: String?,
        val course_name: String?,
        val course_pic: String?,
        val progress: String?,
        val progress_desc: String?,
        val study_desc: String?,
        var study_status: String?,
    )

    data class CourseHourData(
        val name: String?,
        val num: String?,
    )
}
