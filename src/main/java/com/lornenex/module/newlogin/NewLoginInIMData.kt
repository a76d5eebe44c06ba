/*
 * Holds optional profile and action strings; every property defaults to null.
 */
package com.lornenex.module.newlogin

data class NewLoginInIMData(
    val realname: String? = null,
    val action: String? = null,
    val action_id: String? = null,
    val action_text: String? = null,
    val touxiang: String? = null,
)
