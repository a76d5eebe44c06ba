/*
 * Read-only name pair where Gson's SerializedName maps the JSON key name_value onto nameValue.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

data class TfSubData(
    @SerializedName("name")
    val name: String?,
    @SerializedName("name_value")
    val nameValue: String?
)
