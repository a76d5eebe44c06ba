package com.lornenex.module.newvip.bean

/**
 * Every field, flags included, is a nullable String; callers must null-check each one.
 */
data class NewQuanYiPassBenefitsitemDataBean(
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val content_image: String?,
    val icon: String?,
    val icon_name: String?,
    val icon_not: String?,
    val id: String?,
    val is_new: String?,
    val jump_button: String?,
    val jump_button_status: String?,
    val sub_title: String?,
    val title: String?,
    val data: BenefitData? = null
) {
    /**
     * The detail panel of one benefit in the pager: its title, picture and reminder text.
     */
    data class BenefitData(
        val title: String?,
        val pic: String?,
        val remind: String?
    )
}
