/*
 * Gson model with six nullable fields, all defaulting to null; the four annotated ones read
 * snake_case JSON keys, while save_status and user_role use their own names as keys.
 */
package com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_edit

import com.google.gson.annotations.SerializedName

data class NewCePingKaoPingYuanbean(
    @SerializedName("fb_time")
    val fbTime: String? = null,
    @SerializedName("kaodian_name")
    val kaodianName: String? = null,
    @SerializedName("sh_detail")
    val shDetail: String? = null,
    @SerializedName("sh_detail_pic")
    val shDetailPic: String? = null,
    val save_status: String? = null,
    val user_role: String? = null)
