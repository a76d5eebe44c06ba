/*
 * Dictionary entry pairing a display name with its value.
 */
package com.lornenex.module.coach.model

data class AchievementTypeData(
    val dict_name: String,
    val dict_value: String
)
