/*
 * Holds one sign-up entry as Gson reads it from JSON. Several properties accept alternate keys, so
 * differently shaped payloads all land in the same fields. For example, "time", "bobao_name" or
 * "price" fill baoming_time, kaodian_name or money.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

/**
 * If a payload carries both the main key and an alternate, Gson keeps whichever it reads last.
 * Width and height come as strings, so callers must parse them before sizing the tag image.
 */
data class BaomingData(
    var action: String,
    var action_id: String,
    var action_text: String,
    var apply_id: String,
    var baoming_status: String,
    @SerializedName(value = "baoming_time", alternate = ["time"]) var baoming_time: String,//报名时间
    var height: String,//标签图片高度
    @SerializedName(
        value = "kaodian_name",
        alternate = ["bobao_name", "course_title"]
    ) var kaodian_name: String,//报名名称 考点名称
    @SerializedName(
        value = "money",
        alternate = ["bobao_desc", "price"]
    ) var money: String,//金额， 备注
    @SerializedName(value = "pic", alternate = ["bobao_logo"]) var pic: String,//报名图标 考点图片
    var kaodian_id: String,//考点id
    var tag_pic: String,//报名标签图
    var width: String,//标签图片宽度
    var source: Int = 0,
    @SerializedName(value = "bobao_arc_pic") var bobaoArcPic: String = "",
    @SerializedName(value = "bg_arc_pic") var bgArcPic: String = "",
)
