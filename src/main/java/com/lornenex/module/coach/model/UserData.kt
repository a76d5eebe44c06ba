/*
 * Holds one user entry: action fields, a name, a time and an avatar, all nullable.
 */
package com.lornenex.module.coach.model

data class UserData(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var realname: String? = null,//名字
    var time: String? = null,//时间
    var touxiang: String? = null//头像图像
)
