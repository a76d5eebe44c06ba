/*
 * Serializable holder for a realname and a uid, both nullable and null by default.
 */
package com.lornenex.sporteducation.signup.bean

import java.io.Serializable

data class VerifyActionRsp(
    var realname: String? = null,
    var uid: String? = null
) : Serializable
