/*
 * Serializable record of key_name, key_value and an untyped sub field, all nullable.
 */
package com.lornenex.module.primary_sign_up.model

import java.io.Serializable

data class Course(
    var key_name: String? = null,
    var key_value: String? = null,
    var sub: Any? = null
) : Serializable
