/*
 * Holds a page response as Gson reads it, and several pages share this one shape.
 */
package com.lornenex.common.utils

import com.lornenex.baselib.beans.ShareBean
import com.lornenex.module.coach.model.TabItems
import com.google.gson.annotations.SerializedName

/**
 * Any of the listed alternate keys fills more_data, so pages that name their list differently can
 * reuse this class; the three bottom button fields each bind their own key and may each be null.
 */
data class NewHomeBean(
    @SerializedName(value = "more_data",alternate = [
        "list_data",
        "index_data",
        "special_data",
        "find_data",
        "blq_data",
        "event_data",
        "sparring_data",
        "my_sparring_data",
        "golf_data",
        "course_data",
        "tongji_data",])
    var more_data:List<NewHomeDataBean>?,
    val jxb_tag_data: List<TabItems>?,
    val share_data: ShareBean?,
    val title:String?,
    val info_data: NewHomePageTopData?,
    val buttom_data: PeiLianButtonBean?,
    val bottom_data: PeiLianButtonBean?,
    val bottom_button: PeiLianButtonBean?,
)
