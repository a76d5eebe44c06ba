package com.lornenex.module.higher_education_course.model

//课程列表的子项目标题和建议列表
data class DataSub(
    var title: String?,
    var note: String?,
    var action: String?,
    var list: List<DataRecommentList>?,
    var course_special_data: List<DataRecommentList>?
)
