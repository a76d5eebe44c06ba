/*
 * Groups one response as four mutable lists, a ShareBean and a string flag, each a non-null
 * property that can be reassigned.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean

data class NewJgZhuanXiangTopRsp (
    var huati_data: MutableList<HuatiData>,
    var item_data: MutableList<ItemData>,
    var share_data: ShareBean,
    var sort_data: MutableList<SortData>,
    var top_ad_data: MutableList<TopAdData>,
    var is_show_course: String,
)
