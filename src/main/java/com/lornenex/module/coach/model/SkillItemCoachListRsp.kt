/*
 * Groups one response's lists and objects into nullable fields that default to null, so any
 * section the data omits stays null.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean

data class SkillItemCoachListRsp(
    var coach_data: List<TagData>? = null,
    var huati_data: List<HuatiData>? = null,
    var jlydj_data: JlydjData? = null,
    var newest_course_data: List<NewestCourseData>? = null,
    var rmht_data: RmhtData? = null,
    var share_data: ShareBean? = null,
    var tag_data: List<String>? = null,
    var title: String? = null,
    var top_ad_data: List<TopAdData>? = null,

)
