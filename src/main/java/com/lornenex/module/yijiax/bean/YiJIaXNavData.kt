/*
 * Every field is a non-null String, so callers must supply all ten, and data-class equality
 * compares all ten values.
 */
package com.lornenex.module.yijiax.bean

data class YiJIaXNavData(
    val action: String,
    val action_id: String,
    val action_text: String,
    val index_go_action: String,
    val index_go_text: String,
    val index_go_value: String,
    val index_id: String,
    val index_name: String,
    val index_pic: String,
    val nav_above_icon: String
)
