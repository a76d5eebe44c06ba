/*
 * Response model holding two course lists, totals kept as strings, a nested payment status and
 * profile text; all fields are declared non-null.
 */
package com.lornenex.module.coach.model

data class JgMyCourseDetailRsp(
    val title: String, //学员信息
    val jg_coach_course_list: List<JgCoachCourse>,
    val user_course_baoming_data: List<JgCoachCourse>,
    val zong_money_data: String, //学员总的消费
    val student_count_num: String,  //学员人数
    val course_data_status: IsToPayVipRsp,
    val erweima_url: String,
    val realname: String,
    val touxiang: String,
    val desc: String,
    val message: String,
)
