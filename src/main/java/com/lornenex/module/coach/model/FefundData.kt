/*
 * Holds a JSON record of color, name and picture strings, any of which may be null.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

data class FefundData(
    @SerializedName("color")
    val color: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("pic")
    val pic: String?
)
