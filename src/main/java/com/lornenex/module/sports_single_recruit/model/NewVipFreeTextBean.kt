package com.lornenex.module.sports_single_recruit.model

//用于VIP查看的那个大文字区域
data class NewVipFreeTextBean(
    val button_content: String?,
    val price_title: String?,
    val sub_title: String?,
    val title: String?,
    val valid_to_content: String?
)
