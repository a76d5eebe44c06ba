/*
 * Holds the coach index response as one data class. Every field defaults to null, so a section not
 * passed in stays null and readers must null-check it.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.common.utils.DataServer

/**
 * rmjl_data and tys_course_tj_data share the RmjlData type. tj_coach_data is the only val, so it
 * cannot be reassigned.
 */
data class CoachIndexRsp(
    var huati_data: List<HuatiData>? = null,
    var nav_data: List<NavData>? = null,
    var rmjl_data: RmjlData? = null,
    var share_data: ShareBean? = null,
    var tmdzl_data: TmdzlData? = null,
    var ydjnzxjl_data: YdjnzxjlData? = null,
    val tj_coach_data: List<DataServer.CycleData>? = null,
    var zxkc_data: ZxkcData? = null,
    var middle_ad_data:List<AdBean>? = null,
    var tys_course_tj_data: RmjlData? = null,
    var tj_tag_data: List<TabItems>? = null,
)
