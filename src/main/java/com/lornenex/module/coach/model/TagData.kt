/*
 * Holds one tag entry as nullable strings read from JSON. belong_realname and coach_rank each also
 * accept alternate JSON keys (belong_jg; rank_dj or coach_rank_icon), so either naming fills the
 * same property.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

/**
 * item and item_pic have no defaults, so constructor calls must pass them. price is a val and
 * cannot change after construction.
 */
data class TagData(
    var item: String?,
    var item_pic: String?,
    var action: String? = null,
    var action_id: String? = null,
    val price: String? = null,
    var action_text: String? = null,
    @SerializedName(value = "belong_realname", alternate = ["belong_jg"]) var belong_realname: String? = null,
    @SerializedName(value = "coach_rank", alternate = ["rank_dj", "coach_rank_icon"]) var coach_rank: String? = null,
    var image_display: String? = null,
    var an_inch_photo: String? = null,
    var realname: String? = null,
    var skill_item: String? = null,
    var touxiang: String? = null,
    var is_examiner: String? = null,
    var vote_num: String? = null
)
