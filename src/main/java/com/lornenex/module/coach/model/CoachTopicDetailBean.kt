/*
 * Maps a response onto Kotlin property names through Gson SerializedName keys, nesting one
 * HuatiData record and a list of HuatiGuanzhuData entries.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean
import com.google.gson.annotations.SerializedName

data class CoachTopicDetailBean(
        @SerializedName("huati_data")
        var huatiData: HuatiData,
        @SerializedName("huati_guanzhu_data")
        var huatiGuanzhuData: List<HuatiGuanzhuData>,
        @SerializedName("share_data")
        var shareData: ShareBean,
        @SerializedName("title")
        var title: String
) {
    /**
     * huati_id, huati_name and is_guanzhu are nullable strings defaulting to empty, and is_guanzhu
     * stays a string rather than a boolean.
     */
    data class HuatiData(
            @SerializedName("huati_banner")
            var huatiBanner: String,
            @SerializedName("huati_id")
            var huatiId: String? = "",
            @SerializedName("huati_name")
            var huatiName: String? = "",
            @SerializedName("is_guanzhu")
            var isGuanzhu: String? = ""
    )

    /**
     * One entry of huati_guanzhu_data, holding touxiang and uid as non-nullable strings.
     */
    data class HuatiGuanzhuData(
            @SerializedName("touxiang")
            var touxiang: String,
            @SerializedName("uid")
            var uid: String
    )
}
