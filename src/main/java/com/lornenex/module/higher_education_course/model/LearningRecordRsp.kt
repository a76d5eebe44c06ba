/*
 * Pairs nullable course records with a title; neither has a default, so both must be passed.
 */
package com.lornenex.module.higher_education_course.model

data class LearningRecordRsp(
    var course_record_data: List<CourseRecordData>?,
    var title: String?
)
