/*
 * Pairs a key_name with a key_value plus an optional nested sub list; every property defaults to
 * null.
 */
package com.lornenex.module.primary_sign_up.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Province(
    var key_name: String? =null,
    var key_value: String? =null,
    var sub: List<Sub>? =null
):Serializable
