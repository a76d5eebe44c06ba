/*
 * Immutable record where every field is nullable, so each value needs a null check before use; it
 * nests a list of NewQuanYiPassBenefitsitemDataBean entries.
 */
package com.lornenex.module.newvip.bean

data class NewQuanYiPassBenefitsDataBean(
    val action: String?,
    val action_id: String?,
    val action_name: String?,
    val action_text: String?,
    val button_discount_content: String?,
    val pass_benefits_data: List<NewQuanYiPassBenefitsitemDataBean>?,
    val pass_benefits_title: String?,
    val pass_pic: String?,
    val pass_status: String?,
    val pass_time: String?,
    val pass_type: String?,
    val pass_type_name: String?,
    val price: String?,
    val price_discount_content: String?,
    val price_title: String?,
    val role_name: String?
)
