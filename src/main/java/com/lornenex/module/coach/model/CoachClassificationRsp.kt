/*
 * A classification response. All properties default to null, and only item_data is a MutableList.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean

data class CoachClassificationRsp(
    var item_data: MutableList<ItemDatas>?=null,
    var share_data: ShareBean?=null,
    var title: String?=null,
    var top_ad_data: List<TopAdData>?=null,
    var zxkc_data: ZxkcDatas?=null
)
