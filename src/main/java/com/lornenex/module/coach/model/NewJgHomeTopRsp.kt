/*
 * Groups dongtai, nav, top and share data with is_show_course as a String; only item_data and
 * sort_data are mutable lists, so holders can edit them in place.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean

data class NewJgHomeTopRsp(
        var dongtai_data: List<DongtaiData>,
        var is_show_course:String,
        var item_data: MutableList<ItemData>,
        var nav_data: List<NavData>,
        var share_data: ShareBean,
        var sort_data: MutableList<SortData>,
        var top_data: List<TopAdData>
)
