package com.lornenex.module.coach.model

/**
 * 课程图片
 */
data class CoursePicData(
    var pic_value: String? = null,
    var pic_width: String? = null,
    var pic_height: String? = null
)
