/*
 * Holds one agreement entry's name and url, both null by default.
 */
package com.lornenex.module.newlogin

data class NewLoginAgreementData (
    val name: String? = null,
    val url: String? = null
)
