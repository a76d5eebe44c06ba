/*
 * Holds one entry as nullable strings plus a list of single-string items. As data classes, both
 * types compare by value and support copy.
 */
package com.lornenex.module.new_jineng.bean

data class JigouData(
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val course_name: String?,
    val distance: String?,
    val grade_money: String?,
    val grade_name: String?,
    val is_complaint: String?,
    val is_recommend: String?,
    val is_show_grade: String?,
    val is_show_vip: String?,
    val item_data: List<ItemData?>?,
    val jg_short: String?,
    val student_num: String?,
    val teacher_num: String?,
    val touxiang: String?,
    val star: String?,
    val key_icon: String?,
    val is_need_login: String?
) {
    /**
     * Wraps one nullable string. Both item_data and each of its elements may be null.
     */
    data class ItemData(
        val item: String?
    )
}
