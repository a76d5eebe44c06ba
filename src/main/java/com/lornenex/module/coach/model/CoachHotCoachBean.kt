/*
 * Gson model whose single TagData list may arrive under any of three JSON keys.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

data class CoachHotCoachBean(
    @SerializedName(value = "hot_coach_data", alternate = arrayOf("more_data", "sparring_data"))
    val hot_coach_data: List<TagData>?,
)
