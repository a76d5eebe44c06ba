/*
 * Data holder for an achievement card's images, ids and year and month. Only source_id and star_id
 * may be null.
 */
package com.lornenex.module.coach.model

data class AchievementCardData(
    val one_id: String,
    val pic_bottom: String,
    val pic_bottom_right: String,
    val pic_center: String,
    val two_id: String,
    val user_month: String,
    val user_year: String,
    val pic_bg: String, //背景图
    val show_type: String,
    val name: String,
    val source_id: String?,
    val star_id: String?

)
