/*
 * Holds one coach record that Gson reads from JSON, with every field a nullable String.
 */
package com.lornenex.module.new_jineng.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills image_display from either the image_display key or the touxiang key.
 */
data class HomeTagJiaoLian(
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val coach_rank: String?,
    @SerializedName(value = "image_display", alternate = ["touxiang"]) val image_display: String?,
    val an_inch_photo: String?,
    val realname: String?,
    val renzheng_item: String?,
    val rank: String?,
    val rank_dj: String?,
    val item: String?,

)
