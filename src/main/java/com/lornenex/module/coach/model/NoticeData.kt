/*
 * Holds one notice's title, picture and action fields; every property is mutable and non-null.
 */
package com.lornenex.module.coach.model

data class NoticeData(
    var notice_title: String,
    var notice_wap: String,
    var pic: String,
    var action: String,
    var action_id: String,
    var action_text: String,
)
