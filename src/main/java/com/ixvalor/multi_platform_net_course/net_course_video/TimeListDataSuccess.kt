/*
 * Successful time-list result: free and open flags kept as strings, plus the course-hour items.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.lornenex.baselib.beans.BaseBean

data class TimeListDataSuccess(
        val isFreeCourse: String,
        val isOpenCourse: String,
        val course_hour_data: List<NetCourseTimeItemBean>) : BaseBean()
