/*
 * Serializable record with the same nullable key_name, key_value and untyped sub fields as Course.
 */
package com.lornenex.module.primary_sign_up.model

import java.io.Serializable

data class Edu(
    var key_name: String? = null,
    var key_value: String? = null,
    var sub: Any? = null
) : Serializable
