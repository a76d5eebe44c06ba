/*
 * Holds a list of identities to choose from and a title.
 */
package com.lornenex.module.newlogin

data class NewLoginSelectRsp(
    val identity_data: List<NewLoginIdentityData>? = null,
    val title: String? = null
)
