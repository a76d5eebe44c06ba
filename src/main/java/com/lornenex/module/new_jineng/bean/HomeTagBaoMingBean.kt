/*
 * Holds one entry's fields as nullable strings, which Gson fills from JSON.
 */
package com.lornenex.module.new_jineng.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson reads rank from "rank" or "rank_str" and realname from "realname" or "jg_short".
 */
data class HomeTagBaoMingBean(
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val apply_id: String?,
    val baoming_status: String?,
    val baoming_status_content: String?,
    val item: String?,
    val kaodian_name: String?,
    val order_1: String?,
    @SerializedName(value = "rank", alternate = ["rank_str"])
    val rank: String?,
    @SerializedName(value = "realname", alternate = ["jg_short"])
    val realname: String?,
    val time: String?,
    val touxiang: String?
)
