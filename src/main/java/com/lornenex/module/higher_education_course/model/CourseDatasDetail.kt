/*
 * Carries one course's detail fields, all nullable with null defaults, so a response missing any
 * key still builds; prices, flags and counts stay strings, while course types, jigou_data and
 * teachers nest as objects or lists.
 */
package com.lornenex.module.higher_education_course.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CourseDatasDetail(
    var course_content_url: String? = null,
    var course_hour_pic: String? = null,
    var course_is_free: String? = null,
    var course_name: String? = null,
    var course_price: String? = null,
    var course_target: String? = null,
    var course_type_data: List<CourseTypeDatas>? = null,
    var is_open: String? = null,
    var is_show_discount: String? = null,
    var jigou_data: JigouData? = null,
    var order_price_name: String? = null,
    var scribing_price: String? = null,
    var teacher_data: List<TeacherData>? = null,
    var view_num: String? = null,
)
