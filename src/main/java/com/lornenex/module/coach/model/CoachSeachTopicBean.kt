/*
 * Gson maps a JSON topic-search response onto these classes, each @SerializedName giving the
 * snake_case key for a Kotlin property; the outer bean holds topic rows, type rows, share data and
 * a title.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoachSeachTopicBean(
    @SerializedName("huati_data")
    var huatiData: List<HuatiData>? = listOf(),
    @SerializedName("huati_type_data")
    var huatiTypeData: List<HuatiTypeData>,
    @SerializedName("share_data")
    var shareData: ShareBean,
    @SerializedName("title")
    var title: String
) {
    /**
     * Counts and rank, such as dongtai_num and visit_num, arrive as Strings rather than numbers.
     */
    data class HuatiData(
        @SerializedName("action")
        var action: String,
        @SerializedName("action_id")
        var actionId: String,
        @SerializedName("action_text")
        var actionText: String,
        @SerializedName("dongtai_num")
        var dongtaiNum: String,
        @SerializedName("huati_name")
        var huatiName: String,
        @SerializedName("rank")
        var rank: String,
        @SerializedName("visit_num")
        var visitNum: String
    )

    data class HuatiTypeData(
        @SerializedName("dict_id")
        var dictId: String,
        @SerializedName("dict_name")
        var dictName: String,
        @Expose
        var isSelect: Boolean
    )
}
