/*
 * Payload of the IM signature call; UserSig may be null.
 */
package com.lornenex.sporteducation.login

import com.lornenex.baselib.beans.BaseBean

data class LoginGetIMUsersigBean(
    val UserSig: String? //腾讯云签名信息  腾讯IM
) : BaseBean()
