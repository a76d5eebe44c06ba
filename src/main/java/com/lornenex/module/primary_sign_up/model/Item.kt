/*
 * Serializable data class of two nullable strings plus sub, whose runtime value must itself be
 * Serializable for serialization to succeed.
 */
package com.lornenex.module.primary_sign_up.model

import java.io.Serializable

data class Item(
    var key_name: String? = null,
    var key_value: String? = null,
    var sub: Any? = null
) : Serializable
