/*
 * Groups a titled course list with completed course and hour totals; every property may be null.
 */
package com.lornenex.module.certificate.model

data class CourseListRsp(
    var completed_course_hour_num: String?=null,
    var completed_course_num: String?=null,
    var course_data: List<CourseData>?=null,
    var title: String?=null
)
