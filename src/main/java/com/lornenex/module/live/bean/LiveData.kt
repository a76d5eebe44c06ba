/*
 * Holds one live entry's fields as nullable strings. Status, start time and view count arrive as
 * text and need converting before any comparison or arithmetic.
 */
package com.lornenex.module.live.bean

data class LiveData(
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val live_id: String?,
    val live_jigou: String?,
    val live_pic: String?,
    val live_status: String?,
    val live_status_name: String?,
    val live_teacher: String?,
    val live_title: String?,
    val live_viewnum_false: String?,
    val live_starttime: String?
)
