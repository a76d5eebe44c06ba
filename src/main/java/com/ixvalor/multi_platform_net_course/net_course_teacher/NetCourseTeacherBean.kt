/*
 * Holds one teacher page response: a title, a profile, one page of courses and share data, each
 * null-checked by the activity.
 */
package com.ixvalor.multi_platform_net_course.net_course_teacher

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean
import com.ixvalor.multi_platform_net_course.net_course_list.NetCourseListItemBean

data class NetCourseTeacherBean(
    val title: String?,
    val teacher_data: NetCourseTeacherInfoBean?,
    val course_data: MutableList<NetCourseListItemBean>?,
    val share_data: ShareBean?
) : BaseBean()
