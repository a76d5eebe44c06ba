/*
 * Holds one parsed event-list response: event entries, tab tag labels, the page title and top
 * banner ads, each of which may be null.
 */
package com.lornenex.module.zhongbaoxie

import com.lornenex.baselib.beans.AdBean
import com.google.gson.annotations.SerializedName

data class ZBXEventListRsp(
    @SerializedName("blq_data") val blqData: List<ZBXEventInfoBean>?,
    @SerializedName("tag_data") val tagData: List<ZBXTagData>?,
    @SerializedName("title") val title: String?,
    @SerializedName("top_data") val topData: List<AdBean>?
)
