/*
 * Response for a course detail page: optional list data, share data and a title.
 */
package com.lornenex.module.course.model

import com.lornenex.baselib.beans.ShareBean

data class CourseDetailRsp constructor(
    val list_data: ListData? = null,
    val share_data: ShareBean,
    val title: String
)
