package com.ixvalor.multi_platform_net_course.net_course_list

import com.lornenex.baselib.beans.BaseBean

/**
 * Describe:网课item点击事件数据bean
 */
data class NetCourseListItemClickBean(val position: Int): BaseBean()
