/*
 * Pairs a title with a list of CourseData2 items; both fields are non-null.
 */
package com.lornenex.module.coach.model

data class NewJgSeachRsp(
        val course_data: List<CourseData2>,
        val title: String
)
