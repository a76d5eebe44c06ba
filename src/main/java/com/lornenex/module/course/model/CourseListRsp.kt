/*
 * Course list response: course entries (empty by default), share data and a title.
 */
package com.lornenex.module.course.model

import com.lornenex.baselib.beans.ShareBean

data class CourseListRsp constructor(
    val course_data: List<CourseListData> = emptyList(),
    val share_data: ShareBean,
    val title: String
)
