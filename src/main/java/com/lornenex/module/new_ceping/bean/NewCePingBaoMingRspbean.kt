/*
 * Wraps one parsed response holding a summary, a list of entries, share data, a title and rank
 * rows.
 */
package com.lornenex.module.new_ceping.bean

import com.lornenex.baselib.beans.ShareBean
import com.lornenex.module.registration_service.model.RankData
import com.google.gson.annotations.SerializedName

/**
 * rank_data has no annotation and no default, so Gson binds it by its own name.
 */
data class NewCePingBaoMingRspbean(
    @SerializedName("apply_data")
    val applyData: ApplyDatabean? = null,
    @SerializedName("baoming_data")
    val baomingData: List<BaomingDatabean>? = null,
    @SerializedName("share_data")
    val shareData: ShareBean? = null,
    @SerializedName("title")
    val title: String? = null,
    val rank_data: List<RankData>?,
)
