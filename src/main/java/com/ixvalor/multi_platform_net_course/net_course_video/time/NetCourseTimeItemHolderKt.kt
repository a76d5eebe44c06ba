/*
 * Derives the status code that updatePlayState uses: 2 when the course is free or open, otherwise
 * 1 if course_hour_type is "Y" and 3 if not.
 */
@file:JvmName("NetCourseTimeItemHolderKt")

package com.ixvalor.multi_platform_net_course.net_course_video.time

import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseTimeItemBean

/**
 * 单独的 通过特定规则获取播放状态
 */
fun computeStatus(isFreeCourse: String, isOpenCourse: String, entity: NetCourseTimeItemBean): Int {
    var status = 2
    if ("Y" == isFreeCourse) {
        status = 2
    } else {
        status = if ("Y" == isOpenCourse) {//非免费课
            2
        } else {
            if ("Y" == entity.course_hour_type ?: "") {
                1
            } else {
                3
            }
        }
    }
    // This check comes last, so it overrides every case; for example, a free course with
    // online_status "1" returns 4, not 2.
    if ("1" == (entity.online_status ?: "")) {//待上线
        status = 4
    }
    return status
}
