package com.lornenex.module.coach.model

/**
 * 课程打卡
 */
data class CourseDakaRsp(
        val title: String,
        val time: String
)
