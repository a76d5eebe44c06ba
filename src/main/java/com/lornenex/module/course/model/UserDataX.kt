/*
 * Immutable record of a user action; all seven fields, counts included, are non-null strings.
 */
package com.lornenex.module.course.model

data class UserDataX(
        val action: String,
        val action_id: String,
        val action_text: String,
        val realname: String,
        val role_name: String,
        val touxiang: String,
        val view_num: String
)
