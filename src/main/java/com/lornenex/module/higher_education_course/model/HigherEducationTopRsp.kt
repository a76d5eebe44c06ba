/*
 * Groups four nullable item lists, a nullable ShareBean and a title; every property defaults to
 * null, so the constructor needs no arguments.
 */
package com.lornenex.module.higher_education_course.model

import com.lornenex.baselib.beans.ShareBean

data class HigherEducationTopRsp(
    var ad_top_data: List<AdTopData>? = null,
    var middle_nav_data: List<MiddleNavData>? = null,
    var middle_top_data: List<MiddleTopData>? = null,
    var course_type_data: List<CourseTypeData>? = null,

    var share_data: ShareBean? = null,
    var title: String? = null
)
