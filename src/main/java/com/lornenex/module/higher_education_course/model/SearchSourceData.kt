package com.lornenex.module.higher_education_course.model

// 溯源院校
data class SearchSourceData(
    var id: String? = null,
    var name: String? = null
)
