/*
 * Same action fields as UserDataX minus role_name and view_num, all non-null strings.
 */
package com.lornenex.module.course.model

data class UserDatas(
        val action: String,
        val action_id: String,
        val action_text: String,
        val realname: String,
        val touxiang: String
)
