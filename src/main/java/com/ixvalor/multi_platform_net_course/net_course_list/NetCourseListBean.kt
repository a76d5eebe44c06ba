package com.ixvalor.multi_platform_net_course.net_course_list

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean

/**
 * Describe: 网课列表数据bean
 */
data class NetCourseListBean(val title: String?
                             , val ad_top: List<AdBean>?
                             , val course_data: List<NetCourseListItemBean>?
                             , val share_data: ShareBean?): BaseBean()
