package com.alranex.recruit.model

/**
 * 培训经历
 */
data class TrainHistory(
    var train_jg_name: String?,
    var train_course: String?,
    var start_time: String?,
    var end_time: String?,
    var honor_certificate: String?,
)
