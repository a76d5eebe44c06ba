package com.lornenex.module.coach.model

/**
 * 我的排课及打卡
 */
data class JgMyCourseDaKaRsp(
        val title: String,
        val jg_coach_course_list: JgCoachCourse
)
