/*
 * Holds the user fields returned for a checked ID card. Every field is nullable and passed through
 * as received.
 */
package com.lornenex.sporteducation.signup_release.add_kaoping_user

import com.lornenex.baselib.beans.BaseBean

data class VerifyIdCardUserInfoBean(
    val user_mobile: String?,
    val realname: String?,
    val realname_status: String?,
    val number: String?
): BaseBean()
