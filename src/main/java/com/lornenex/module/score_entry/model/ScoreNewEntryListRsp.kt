/*
 * Groups a help URL, exam-site info, per-subject score entries and candidate info with three
 * read-only string or object fields.
 */
package com.lornenex.module.score_entry.model

/**
 * The first four fields are mutable and the last three are fixed, but every one defaults to null.
 */
data class ScoreNewEntryListRsp(
    var help_url:String?= null,
    var kaodian_data: KaodianDatas?= null,//考点信息
    var subject_data: List<SubjectData>?= null,//所选科目成绩信息
    var user_data: UserData?=null,//考生基本信息

    val sel_status:String?=null,
    val zong_score:String?=null,
    val js_data:kaoGuanJSData?=null

)
