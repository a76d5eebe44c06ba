/*
 * Gathers the address, course, item, sort, share and other blocks of one response.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean

/**
 * Every field is non-null and has no default, so each must be supplied.
 */
data class JgDongtaiHomeTopRsp(
    var address_data: List<AddressData>,
    //热榜课程
    var course_data: List<CourseData2>,
    var huati_data: HuatiData,
    var item_data: MutableList<ItemData>,
    //热门魔团
    var rmkc_data: RmkcData,
    var share_data: ShareBean,
    var sort_data: MutableList<SortData>
)
