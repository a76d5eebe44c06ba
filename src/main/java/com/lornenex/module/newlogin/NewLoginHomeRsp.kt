/*
 * Groups one home response: title, logo, page names, agreement, other-login and license lists.
 * Every field defaults to null.
 */
package com.lornenex.module.newlogin

data class NewLoginHomeRsp (
    val agreement_content: String? = null,
    val agreement_data: List<NewLoginAgreementData>? = null,
    val default_page: String? = null,
    val logo: String? = null,
    val other_login_content: String? = null,
    val other_login_data: List<NewLoginOtherLoginData>? = null,
    val show_page: String? = null,
    val title: String? = null,
    val license_many_data: List<NewLoginBottomDataBean>? = null
)
