/*
 * Holds a reassignable binding flag and a read-only union id, both nullable.
 */
package com.lornenex.module.newlogin

data class NewLoginIsBindBean(
    var is_bind: String? = null,
    val unionid: String? = null,
)
