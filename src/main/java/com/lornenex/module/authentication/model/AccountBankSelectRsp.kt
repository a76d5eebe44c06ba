/*
 * Payload of getFindPasswordInfo; every field is nullable and defaults to null.
 */
package com.lornenex.module.authentication.model

data class AccountBankSelectRsp (
        var certificate_data:MutableList<CertificateData>? = null,
        var tips_content:String? = null,
        var title:String? = null
)
