/*
 * Holds a coach news list response whose properties are nullable; all but huati_data default to
 * null.
 */
package com.lornenex.module.coach.model

data class CoachReleaseNewsListRsp(
    var anonymous_show_status: String? = null,
    var course_data_list: List<CourseData>? = null,
    var is_show: String? = null,
    var title: String? = null,
    var notice_data: List<DynamicItem>? = null,
    var huati_data: HuatiData?,
)
