/*
 * Immutable record for one coach vote entry, pairing optional course and video objects with text
 * fields; every property is nullable.
 */
package com.lornenex.module.coach.model

/**
 * vote_num is a String, so counts need parsing before any arithmetic.
 */
data class CoachTouPiaoBean(
    val course_data: CoachCourse?,
    val group_type: String?,
    val uid: String?,
    val realname: String?,
    val coach_rank_icon: String?,
    val source_id: String?,
    val video_data: DongtaiData?,
    val vote_num: String?,
    val vote_name: String?,
    val vote_tag: String?,
    val background_pic: String?,
    val coach_space: String?,
    val action: String?,
    val action_id: String?,
    val action_text: String?
)
