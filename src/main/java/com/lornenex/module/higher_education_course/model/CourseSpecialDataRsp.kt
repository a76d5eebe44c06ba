/*
 * Pairs a title with top ads and DataRecommentList entries; only ad_top_data has a default.
 */
package com.lornenex.module.higher_education_course.model

data class CourseSpecialDataRsp(
    var title: String?,
    var ad_top_data: List<AdTopData>? = null,
    var course_special_data: List<DataRecommentList>?
)
