/*
 * Gathers one response's coach details, course, rank, notice, position and ad lists, and title
 * into a single object, with some parts nullable.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.AdBean
import com.google.gson.annotations.SerializedName

data class ListData(
    var coach_data: NnewJgCoachData,
    @SerializedName(value = "course_data", alternate = ["coach_course_list"])
    var course_data: List<NnewJgCourseData>,
    var jn_rank_data: List<JnRankData>,
    var notice_data: List<NoticeData>,
    var position_data: List<PositionData>,
    var rank_cp_data: List<RankCpData>,
    var star_many_data: JiFenInfoData? = null,
    var event_team_score_data: NnewjgSaiShiInfoBean?,
    var title: String,
    var middle_ad_data: List<out AdBean>?,
    val xljd_data: List<NewJgPicBean>?
)
