/*
 * Holds one third-party login option as parsed by Gson.
 */
package com.lornenex.module.newlogin

import com.google.gson.annotations.SerializedName

/**
 * Each alternate lets Gson accept the camelCase key too, e.g. "isBand" fills is_bind; absent keys
 * stay null.
 */
data class NewLoginOtherLoginData(
    val action: String? = null,
    @field:SerializedName(value = "action_id", alternate = arrayOf("actionId"))
    val action_id: String? = null,
    @field:SerializedName(value = "action_text", alternate = arrayOf("actionText"))
    val action_text: String? = null,
    val logo: String? = null,
    val title: String? = null,
    @field:SerializedName(value = "is_bind", alternate = arrayOf("isBand"))
    val is_bind: String? = null,
    @field:SerializedName(value = "bind_name", alternate = arrayOf("bindName"))
    val bind_name: String? = null,
)
