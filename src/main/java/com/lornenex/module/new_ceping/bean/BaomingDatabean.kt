/*
 * Models one parsed list entry whose fields, including rank and score, are nullable strings that
 * default to null.
 */
package com.lornenex.module.new_ceping.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Implementing Serializable lets an entry pass through Java serialization, for example as an
 * Intent extra, and all its String fields serialize too.
 */
data class BaomingDatabean(
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("action_id")
    val actionId: String? = null,
    @SerializedName("action_text")
    val actionText: String? = null,
    @SerializedName("baoming_time")
    val baomingTime: String? = null,
    @SerializedName("rank")
    val rank: String? = null,
    @SerializedName("realname")
    val realname: String? = null,
    @SerializedName("score")
    val score: String? = null,
    @SerializedName("score_color")
    val scoreColor: String? = null,
    @SerializedName("user_mobile")
    val userMobile: String? = null,
    @SerializedName("id")
    val id: String? = null,
) : Serializable
