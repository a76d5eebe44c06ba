/*
 * Holds one entry as a data class whose every property is a nullable String, so callers must
 * null-check flags such as is_top and parse values such as peixun_time themselves.
 */
package com.lornenex.module.new_jineng.bean

data class PeiXunItemBean(
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val activity_big_logo: String?,
    val activity_logo: String?,
    val baoming_color: String?,
    val baoming_img: String?,
    val baoming_status: String?,
    val common_id: String?,
    val host_name: String?,
    val is_csea: String?,
    val is_top: String?,
    val is_yh_url: String?,
    val mark_photo: String?,
    val peixun_time: String?,
    val project_name: String?,
    val training_name: String?
)
