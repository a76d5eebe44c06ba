/*
 * Carries nullable pass and action fields plus a mutable list of PassBenefitsDataBean entries.
 * Unlike the neighbouring beans, it extends no base class.
 */
package com.lornenex.sporteducation.selfcenter.jsonbeans

data class SelfCenterVipBean(
    val action: String?,
    val action_id: String?,
    val action_name: String?,
    val action_text: String?,
    val discount_content: String?,
    val pass_benefits_data: MutableList<PassBenefitsDataBean>?,
    val pass_time: String?,
    val pass_type_name: String?,
    val pass_type: String?,
    val pass_benefits_url: String?,
    val is_new: String?
)
