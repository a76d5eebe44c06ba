/*
 * Carries optional Data plus nullable error, message and response; Serializable, as is Data.
 */
package com.lornenex.sporteducation.registerpage.beans

import java.io.Serializable

data class JigouRegisterRsp(
    var data: Data?,
    var error: Int?,
    var message: String?,
    var response: Int?
):Serializable
