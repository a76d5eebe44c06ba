/*
 * Groups page content: title, rules link, share data, area and college lists, top ads and one
 * single ad.
 */
package com.lornenex.module.sports_single_recruit.model

import com.lornenex.baselib.beans.ShareBean

/**
 * All properties default to null, so each may be absent.
 */
data class SpotsSingleRecritNetRsp(
    var activity_explain_url: String? = null, //活动规则
    var area_data: List<AreaData>? = null,
    var college_data: List<CollegeData>? = null,
    var share_data: ShareBean? = null,
    var title: String? = null,
    var top_ad_data: List<TopAdData>? = null,
    var tc_ad_data: TcAdData? = null
)
