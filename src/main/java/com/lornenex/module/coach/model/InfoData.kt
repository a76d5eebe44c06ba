/*
 * Holds one record of string fields as a data class with no logic of its own.
 */
package com.lornenex.module.coach.model

/**
 * Every field, even lat, lng and the counts, is a String that callers must parse; only
 * movies_status accepts null, and all are var.
 */
data class InfoData(
        var address: String,
        var background_pic: String,
        var coach_num: String,
        var energy_total: String,
        var gz_status: String,
        var is_im: String,
        var is_kaoji_status: String,
        var is_recommend: String,
        var is_cy_status: String,
        var is_vip_status: String,
        var jg_short: String,
        var kaoji_item: String,
        var lat: String,
        var lng: String,
        var self_status: String,
        var student_num: String,
        var touxiang: String,
        var view_num: String,
        var personal_note: String,                   // 个人说明
        var personal_note_tips: String,              // 个人说明提示语
        var movies_status: String?
)
