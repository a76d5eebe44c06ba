package com.alranex.examiner.model

/** 活动列表*/
data class KpyLineBaoming(
    /** 活动id*/
    var activity_id:String?,
    /** 活动名称*/
    var activity_name:String?,
    /** 时间*/
    var baoming_time:String?,
    /** 项目名称*/
    var item:String?
)
