/*
 * Holds five user values, each paired with a matching _status string. All ten properties are
 * nullable vals, set only through the constructor.
 */
package com.lornenex.sporteducation.bind_childs.beans

import com.lornenex.baselib.beans.BaseBean

data class VerifyChildIDCardUserInfoBean(
    val realname: String?,
    val realname_status: String?,
    val an_inch_photo: String?,
    val an_inch_photo_status: String?,
    val user_mobile: String?,
    val user_mobile_status: String?,
    val user_password: String?,
    val user_password_status: String?,
    val email: String?,
    val email_status: String?
) : BaseBean()
