package com.lornenex.module.jiaolian

//职业教练个人信息
data class UserData(
    val action: String,
    val action_id: String,
    val action_text: String,
    val desc: String,
    val dq_time: String,
    val level_pic: String,
    val qy_action: String,
    val qy_action_id: String,
    val qy_action_text: String,
    val realname: String,
    val touxiang: String,
    val vip_status: String
)
