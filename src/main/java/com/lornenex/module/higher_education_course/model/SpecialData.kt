package com.lornenex.module.higher_education_course.model

// 特训课程

data class SpecialData(
    var button_price: String? = null,
    var discount_price: String? = null,
    var special_is_free: String? = null,
    var special_wap: String? = null
)
