/*
 * Holds a benefits response where the benefit groups, touxiang and uid may all be null.
 */
package com.lornenex.module.newvip.bean

data class NewQuanYiRsp(
    val pass_benefits_data: List<NewQuanYiPassBenefitsDataBean>?,
    val touxiang: String?,
    val uid: Int?
)
