/*
 * Holds one message entry with its action fields, status and student details, plus a selection
 * flag that defaults to false.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.Expose

data class MessageData(
    val action: String,
    val action_id: String,
    val action_text: String,
    val desc: String,
    val message_id: String,
    val message_status: Int,
    val realname: String,
    val touxiang: String,
    val student_id: String,
    @Expose var isSelect:Boolean = false
)
