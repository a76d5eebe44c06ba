/*
 * The callback through which a drag verification reports success with its code type.
 */
package com.lornenex.sporteducation.signup_register

interface DragVerifySuccessCallback {
    fun onVerifySuccess(getVerifyCodeType: String)
}
