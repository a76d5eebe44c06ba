/*
 * Holds one course package record as mutable, nullable String fields that default to null, so
 * prices, dates, counts and the delete flag all stay as text.
 */
package com.lornenex.module.coach.model

data class CourseSetRecordData(
    var content_price:String? = null,   //课程套餐原价
    var content_time:String? = null,  //  开课时间
    var content_title:String? = null,  // 课程套餐标题
    var course_num:String? = null,   //已购数量
    var course_s_starttime:String? = null,  //套餐课程开始日期
    var course_e_endtime:String? = null,   //套餐课程结束日期
    var course_single_price:String? = null,  //优惠后单价
    var content_id:String? = null,     //课程套餐id
    var is_delete_status:String? = null    // 是否可以删除
)
