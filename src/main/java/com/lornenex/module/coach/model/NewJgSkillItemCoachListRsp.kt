/*
 * Groups several list and object sections, plus a title and share data, into one response. Every
 * field is nullable and defaults to null, so any absent section stays null.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean
import com.lornenex.module.jg_newCourse.NewJgHomeBean

data class NewJgSkillItemCoachListRsp(
    var coach_data: List<NewJgHomeBean.TopSearchDataBean.CoachDataBean>?=null,
    var huati_data: List<HuatiData>?=null,
    var jlydj_data: JlydjData?=null,
    var newest_course_data: List<NewestCourseData?>?=null,
    var rmht_data: RmhtData?=null,
    var share_data: ShareBean?=null,
    var tag_data: List<String?>?=null,
    var title: String?=null,
    var top_ad_data: List<TopAdData?>?=null
)
