/*
 * Pairs a CourseDatasDetail with a CourseHourData list, share data and a title, all nullable.
 */
package com.lornenex.module.higher_education_course.model

import com.lornenex.baselib.beans.ShareBean

data class HigherEducationCourseHourDetailRsp(
    var course_data: CourseDatasDetail? = null,
    var course_hour_data: List<CourseHourData>? = null,
    var share_data: ShareBean? = null,
    var title: String? = null
)
