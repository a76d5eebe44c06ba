package com.lornenex.module.newvip.bean

/**
 * {
"name": "视频权益",
"name_value": "",
"name_desc": "高清不限次数 享1-4宫格免费线上看",
"left_icon_name": "...",
"is_selected": "",
"background_color": "#202020"
}
 *
 */
data class VipData(
    val is_selected: String,
    val left_icon_name: String,
    val name: String,
    val name_desc: String,
    val name_value: String,
    val background_color:String
)
