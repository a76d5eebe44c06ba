package com.alranex.adulteducation.model

/**
 * 科目时间信息
 */
data class SubjectInfoData(
    // 上午场次时间
    var am_time:String?=null,
    // 下午场次时间
    var pm_time:String?=null,
    // 当前场次时间分类描述
    var time_desc: String?=null
)
