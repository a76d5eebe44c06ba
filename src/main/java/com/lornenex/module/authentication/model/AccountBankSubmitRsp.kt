/*
 * Payload shared by verifyFindPasswordInfo and verifyFindPasswordFace; both fields default to
 * null.
 */
package com.lornenex.module.authentication.model

data class AccountBankSubmitRsp (
        var verify_id:String? = null,
        var requestid:String? = null
)
