/*
 * Holds one video entry as nullable strings, start and end times included.
 */
package com.lornenex.module.coach.model

data class VideoShoBean(
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val end_time: String?,
    val name: String?,
    val pic: String?,
    val start_time: String?,
) {
}
