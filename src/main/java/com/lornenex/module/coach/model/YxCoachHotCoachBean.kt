/*
 * Pairs a nullable title with a nullable list of TagData items; either may be absent.
 */
package com.lornenex.module.coach.model

data class YxCoachHotCoachBean(
    val tys_coach_data: List<TagData>?,
    val title: String?
)
