/*
 * Holds one course hour entry whose text fields are nullable strings that default to null.
 */
package com.lornenex.module.higher_education_course.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Both flags are vars that default to false, so they can change in place, and they count in data
 * class equality.
 */
@StabilityInferred(parameters = 0)
data class CourseHourData (
    var course_hour_id: String? = null,  //章节id
    var course_hour_name: String? = null, //章节名称
    var course_hour_num: String? = null,  //章
    var course_hour_time: String? = null,  //视频时长
    var course_hour_type: String?= null,  //视频类型
    var course_hour_url: String?= null,    //视频url
    var isCheck: Boolean = false,  //是否有学习记录
    var isCurrPlay: Boolean = false,  //是否正在播放
)
