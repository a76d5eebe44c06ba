package com.lornenex.module.newvip.bean

/**
 * {
"qy_name": "视频权益",
"msg_data": [
{
"name": "视频权益",
"name_value": "",
"name_desc": "高清不限次数 享1-4宫格免费线上看",
"left_icon_name": "...",
"is_selected": "",
"background_color": "#202020"
},
{
"name": "音频权益",
"name_value": "",
"name_desc": "高品质听歌 免费收听收藏",
"left_icon_name": "...",
"is_selected": "",
"background_color": "#202020"
},
{
"name": "乐谱权益",
"name_value": "",
"name_desc": "乐谱高清打印 免费免积分下载",
"left_icon_name": "...",
"is_selected": "",
"background_color": "#202020"
},
{
"name": "其他权益",
"name_value": "",
"name_desc": "...",
"left_icon_name": "...",
"is_selected": "",
"background_color": "#202020"
}
]
}
 *
 */
data class VipQyData(
    val msg_data: List<MsgData>,
    val qy_name: String?
)
