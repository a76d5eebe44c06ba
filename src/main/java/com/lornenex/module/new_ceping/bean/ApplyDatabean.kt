/*
 * Carries a parsed summary; every count, picture and description stays a nullable string.
 */
package com.lornenex.module.new_ceping.bean

import com.google.gson.annotations.SerializedName

data class ApplyDatabean(
    @SerializedName("baoming_num")
    val baomingNum: String? = null,
    @SerializedName("hege_num")
    val hegeNum: String? = null,
    @SerializedName("kaodian_name")
    val kaodianName: String? = null,
    @SerializedName("no_hege_num")
    val noHegeNum: String? = null,
    val baoming_num_pic: String?,
    val hege_num_pic: String?,
    val no_hege_num_pic: String?,
    val baoming_num_desc: String?,
    val hege_num_desc: String?,
    val no_hege_num_desc: String?,
)
