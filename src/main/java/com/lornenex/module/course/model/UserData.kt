/*
 * Immutable user record; view_num is a String, not a number, like every field.
 */
package com.lornenex.module.course.model

data class UserData(
    val action: String,
    val action_id: String,
    val action_text: String,
    val realname: String,
    val role_name: String,
    val touxiang: String,
    val view_num: String
)
