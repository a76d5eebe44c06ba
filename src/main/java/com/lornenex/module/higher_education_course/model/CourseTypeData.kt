package com.lornenex.module.higher_education_course.model

/**
 * 高级 课程筛选 类型
 */
data class CourseTypeData(
    var dict_name: String? = null,
    var dict_value: String? = null
)
