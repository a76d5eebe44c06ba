/*
 * Data holder of twelve nullable Strings; counts and flags like view_num stay text, so readers
 * must null-check and parse them.
 */
package com.lornenex.module.new_jineng.bean

data class HomeTagBoBaoBean(
    val bobao_id: String?,
    val bobao_logo: String?,
    val bobao_name: String?,
    val bobao_status: String?,
    val bobao_time: String?,
    val bobao_type_name: String?,
    val bobao_type_name_color: String?,
    val online_is_show_up: String?,
    val view_num: String?,
    val action: String?,
    val action_id: String?,
    val action_text: String?
)
