/*
 * Holds two filter labels, defaulting to course-category and partner-university captions.
 */
package com.lornenex.module.higher_education_course.model

data class SearchWhereEntity (
    var courseType: String = "课程分类",
    var courseJigouName: String = "合作高校"
)
