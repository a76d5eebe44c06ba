/*
 * Holds one message entry as non-null values; is_video and source are Int, and every other field
 * is a String.
 */
package com.lornenex.module.coach.model

/**
 * As a data class, it compares two entries by all sixteen fields.
 */
data class NewMessageListData (
    val action: String,
    val action_id: String,
    val action_text: String,
    val cloud_video_pic:String,
    val comment_content: String,
    val dongtai_content: String,
    val dongtai_id: String,
    val is_reply: String,
    val is_video:Int,
    val pic_value: String,
    val realname: String,
    val reply_realname: String,
    val source: Int,
    val time: String,
    val touxiang: String,
    val uid: String,
)
