/*
 * Plain data holder for one record's action, status, image, names and item list; every field is
 * nullable.
 */
package com.lornenex.module.new_jineng.bean

data class XiaLingYingBean(
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val activity_status: String?,
    val item: List<String>?,
    val jg_realname: String?,
    val pic: String?,
    val sub_name: String?
)
