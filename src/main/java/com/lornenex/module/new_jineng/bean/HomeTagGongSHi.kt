/*
 * Data holder of eleven nullable Strings; the generated equals, hashCode and copy use all eleven
 * properties, time_sort included.
 */
package com.lornenex.module.new_jineng.bean

data class HomeTagGongSHi(
    val apply_id: String?,
    val exam_time: String?,
    val is_public: String?,
    val jigou_uid: String?,
    val kaodian_id: String?,
    val kaodian_name: String?,
    val time_sort: String?,
    val touxiang: String?,
    val action: String?,
    val action_id: String?,
    val action_text: String?
)
