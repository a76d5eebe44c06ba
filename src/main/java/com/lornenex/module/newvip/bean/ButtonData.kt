/*
 * String record; name, type and both fw_qy_desc fields are nullable, the last two reassignable.
 */
package com.lornenex.module.newvip.bean

data class ButtonData(
    val is_click: String,
    val url: String,
    val vip_desc: String,
    val price: String,
    val name: String?,
    val type: String?,
    var fw_qy_desc:String?,
    var fw_qy_desc_tk:String?
)
