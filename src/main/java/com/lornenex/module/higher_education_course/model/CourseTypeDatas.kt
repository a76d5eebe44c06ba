package com.lornenex.module.higher_education_course.model

/**
 * 高级 课程筛选 类型名称
 */
data class CourseTypeDatas(
    var dict_name: String? = null,
)
