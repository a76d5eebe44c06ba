package com.lornenex.module.newvip.bean

/**
 * {
"realname": "...",
"touxiang": "...",
"desc": "您已开通超级VIP（有效期至：2028-5-15）",
"action": "you-da5_circle",
"action_text": "立即续费",
"action_id": "169",
"background_url": "...",
"vip_url": "..."
}
 *
 */
data class UserData(
    val action: String,
    val action_id: String,
    val action_text: String,
    val background_url: String,
    val desc: String,
    val realname: String,
    val touxiang: String,
    val vip_url: String
)
