/*
 * Wraps a search-list response whose event entries Gson reads from either the event_data key or
 * the alternate event_against_data key.
 */
package com.lornenex.module.saishi.bean

import com.google.gson.annotations.SerializedName

data class SaishiSeachListRsp(
    @SerializedName(value = "event_data", alternate = ["event_against_data"])
    val event_data: List<SaiShiHomeBean.BsdzData.TagData>? = null,
    var against_type_data: List<SaishiScdzRsp.AgainstTypeData>? = null
)
