package com.lornenex.sporteducation.selfcenter.jsonbeans

/**
 * 卡片会员的背景图片
 * [icon_name] get_speed  / get_card_mages / more_services
 */
data class PassBenefitsDataBean(
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val is_new: String?,
    val icon: String?,
    val icon_name: String?//get_speed  / get_card_mages / more_services
)
