package com.lornenex.module.course.model

/**
 * AD_ID: 字符串,广告图的ID
AD_PIC: 文本,广告图地址
AD_PIC_WIDTH: 字符串,广告图宽度
AD_PIC_HEIGHT: 字符串,广告图高度
AD_GO_ACTION: 字符串,广告执行的动作
AD_GO_ACTION_TEXT: 字符串,广告执行动作的参数1
AD_GO_ACTION_ID: 字符串,广告执行动作的参数2
JUMP_TIME: 字符串,开屏广告自动进入主界面前的时长
 */
data class TopAdData(
    var ad_id: String? = null,

    var ad_pic: String? = null,

    var ad_pic_width: String? = null,

    var ad_pic_height: String? = null,

    var ad_go_action: String? = null,

    var ad_go_action_text: String? = null,

    var ad_go_action_id: String? = null,

    var jump_time: String? = null
)
