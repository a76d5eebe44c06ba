/*
 * Holds one parsed response as an immutable data class that Gson fills. Annotated properties take
 * their values from the snake_case JSON keys named in SerializedName, and unannotated ones take
 * them from keys with the same name.
 */
package com.lornenex.module.new_ceping.bean

import com.lornenex.module.registration_service.model.RankData
import com.google.gson.annotations.SerializedName

/**
 * Only title, signExplain, signTime, rank_data and idcard_tag_pic lack defaults, so code that
 * builds this directly must pass those five. rank_data is the only non-nullable property.
 */
data class NewCePingCodeRspbean(
    val title: String?,
    @SerializedName("bjt_pic")
    val bjtPic: String?=null,

    @SerializedName("ceping_baoming_bottom_ms")
    val cepingBaomingBottomMs: String?=null,

    @SerializedName("ceping_baoming_top_ms")
    val cepingBaomingTopMs: String?=null,
    @SerializedName("csea_logo")
    val cseaLogo: String?=null,
    @SerializedName("download_status")
    val downloadStatus: String?=null,
    @SerializedName("erweima_url")
    val erweimaUrl: String? = null,
    @SerializedName("kaodian_name")
    val kaodianName: String?=null,
    @SerializedName("sign_explain")
    val signExplain: String?,
    @SerializedName("sign_time")
    val signTime: String?,
    @SerializedName("top_pic")
    val topPic: String?=null,
    val rank_data: List<RankData>,
    val idcard_tag_pic: String?
)
