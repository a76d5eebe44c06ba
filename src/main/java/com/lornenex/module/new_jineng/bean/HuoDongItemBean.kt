/*
 * Holds one activity record read from JSON, including its signup status text and colours, all as
 * nullable Strings.
 */
package com.lornenex.module.new_jineng.bean

data class HuoDongItemBean(
    val activity_banner: String?,
    val activity_id: String?,
    val activity_name: String?,
    val activity_time: String?,
    val baoming_status: String?,
    val baoming_status_bg_color: String?,
    val baoming_status_color: String?,
    val baoming_status_name: String?,
)
