/*
 * Reports taps on a course-hour item or on one of its child views, with the position.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import android.view.View

interface VideoItemClickCallback {

    fun onItemClick(position: Int, bean: NetCourseTimeItemBean)

    fun onItemViewClick(position: Int, view: View, bean: NetCourseTimeItemBean)

}
