/*
 * Holds a coach course index response with course data, share data, two tag lists, a title and top
 * ads, each nullable.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean

data class CoachCourseListIndexRsp (

    var course_data: List<CourseDataList>? = null,
    var share_data:ShareBean? = null,
    var tag_data_1: List<String>? = null,
    var tag_data_2: List<String>? = null,
    var title:String? = null,
    var top_ad_data: List<TopAdData>? = null
)
