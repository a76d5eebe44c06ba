/*
 * Holds one record's fields as nullable strings plus three nested lists, so amounts, counts and
 * flags all arrive as text and any may be absent.
 */
package com.lornenex.module.coach.model

/**
 * Fields are reassignable vars except star, course_many_data and xljd_data, which are fixed once
 * built; equality and copy cover every constructor property.
 */
data class JigouData(
    var action: String?,
    var action_id: String?,
    var action_text: String?,
    var course_money: String?,
    var course_name: String?,
    var distance: String?,
    var grade_money: String?,
    var grade_name: String?,
    var is_complaint: String?,
    var is_recommend: String?,
    var is_show_grade: String?,
    var is_show_vip: String?,
    var item_data: List<ItemData>?,
    val star: String?,
    var jg_short: String?,
    var student_num: String?,
    var teacher_num: String?,
    var touxiang: String?,
    var is_cnew_cye_jigou: String?,
    val course_many_data: List<NewJgZiListBean>?,
    val xljd_data: List<NewJgPicBean>?,
)
