/*
 * Groups a title, course data, course hour items, share data and optional app version update data
 * into one BaseBean.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.lornenex.baselib.beans.AppVersionUpdateData
import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean

/**
 * All fields may be null; only app_version_update_data is mutable and defaults to null, so it can
 * be set later.
 */
data class NetCourseVideoBean(
    val title: String?,
    val course_data: NetCourseDataBean?,
    val course_hour_data: List<NetCourseTimeItemBean>?,
    var app_version_update_data: AppVersionUpdateData? = null,
    val share_data: ShareBean?
) : BaseBean()
