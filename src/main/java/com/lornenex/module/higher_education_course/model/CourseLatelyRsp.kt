/*
 * Bundles a title, top ad entries and three nullable DataRecommentList lists; every field defaults
 * to null.
 */
package com.lornenex.module.higher_education_course.model

data class CourseLatelyRsp(
    var ad_top_data: List<AdTopData>? = null,
    var course_data: List<DataRecommentList>? = null,
    var course_teacher_data: List<DataRecommentList>? = null,
    var course_jigou_data: List<DataRecommentList>? = null,
    var title: String? = null
)
