/*
 * A data class pairing two lists with a ShareBean and seven non-null strings.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean

/**
 * Only the two lists are nullable and reassignable, so readers must null-check them.
 */
data class CoachRongYuRsp(
    var achievement_card_data: List<AchievementCardData>?,
    var achievement_type_data: List<AchievementTypeData>?,
    val share_data: ShareBean,
    val title: String,
    val top_background_pic: String,
    val realname: String,
    val touxiang: String,
    val intro_1: String,
    val intro_2: String
)
