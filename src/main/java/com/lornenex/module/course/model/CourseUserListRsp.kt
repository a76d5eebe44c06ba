package com.lornenex.module.course.model

import com.lornenex.baselib.beans.ShareBean

/**
 * 课程管理列表
 */
data class CourseUserListRsp(
    //广告列表
    var top_ad_data: List<TopAdData>? = null,
    //课程信息
    var course_data: List<CourseDatas>? = null,
    //分享
    var share_data: ShareBean? = null,
    //页面标题
    var title: String? = null
)
