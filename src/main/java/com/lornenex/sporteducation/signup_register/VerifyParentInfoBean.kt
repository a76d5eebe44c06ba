/*
 * Holds nullable mobile, real name and password values, each paired with its own status string.
 */
package com.lornenex.sporteducation.signup_register

import com.lornenex.baselib.beans.BaseBean

data class VerifyParentInfoBean(
    val user_mobile: String?,
    val user_mobile_status: String?,
    val realname: String?,
    val realname_status: String?,
    val user_password: String?,
    val user_password_status: String?
) : BaseBean()
