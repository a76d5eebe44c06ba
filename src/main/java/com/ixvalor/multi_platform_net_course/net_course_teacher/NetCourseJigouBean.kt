/*
 * Wraps a page title, the nested profile record and share data, each of which may be null.
 */
package com.ixvalor.multi_platform_net_course.net_course_teacher

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean

data class NetCourseJigouBean(
    val title: String?,
    val jigou_data: NetCourseJgouInfoBean?,
    val share_data: ShareBean?
) : BaseBean()
