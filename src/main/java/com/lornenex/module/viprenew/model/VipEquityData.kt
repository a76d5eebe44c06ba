package com.lornenex.module.viprenew.model

import java.io.Serializable

/**
 * VIP权益项目
 */
data class VipEquityData(
    /** 点击跳转动作标识 */
    var action: String? = null,

    /** 跳转动作的ID标识 */
    var action_id: String? = null,

    /** 跳转动作的传值参数 */
    var action_text: String? = null,

    /** 权益项目名称 */
    var index_name: String? = null,

    /** 权益项目的图标 */
    var index_pic: String? = null,

    /** 权益说明 */
    var note_content: String? = null
) : Serializable
