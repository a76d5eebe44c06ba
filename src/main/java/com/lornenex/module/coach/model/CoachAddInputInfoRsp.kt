/*
 * Holds one response payload as plain fields with no logic; every field has a default, so absent
 * values stay empty or null.
 */
package com.lornenex.module.coach.model

/**
 * Only user_xy_url and type_data are val; the rest can be reassigned.
 */
data class CoachAddInputInfoRsp(
    var user_role: String = "",
    val user_xy_url: String = "",
    var coach_jg_data: List<CoachJgData>? = null,
    var course_pic_desc: String? = null,
    var course_type_desc: String? = null,
    var course_type_data: List<CourseTypeData>? = null,
    var rank_data: List<RankData>? = null, //段位
    var coach_course_record_data: CoachCourseRecordData? = null,  //课程信息
    var status_data: StatusData? = null, //状态
    var title: String? = null,
    var is_save_status: String? = null, //是否保存临时信息
    var ty_course_tag: String? = null,
    var course_single_feee: String? = null,
    val type_data: List<CoachSelectTypeBean>? = null
)
