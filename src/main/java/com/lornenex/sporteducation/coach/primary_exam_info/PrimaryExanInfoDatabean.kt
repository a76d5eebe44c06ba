package com.lornenex.sporteducation.coach.primary_exam_info

import com.lornenex.baselib.beans.BaseBean

/**
 * No defaults, so every property must be passed. baoming_item may be null.
 */
data class PrimaryExanInfoDatabean(
    val uid: String?,
    val realname: String?,
    val sex: String?,
    val item: String?,
    val touxiang: String?,
    val is_number: String?,
    val number: String?,
    val number_pic: String?,
    val number_url: String?,
    val skill: String?,
    val baoming_item: List<BaomingItem>?
) :BaseBean()
