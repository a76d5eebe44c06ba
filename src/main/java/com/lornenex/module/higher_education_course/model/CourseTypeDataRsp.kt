package com.lornenex.module.higher_education_course.model

/**
 * 课程筛选 接口请求rsp
 */
data class CourseTypeDataRsp(
    var course_type_data: List<CourseTypeEntity>?,
)
