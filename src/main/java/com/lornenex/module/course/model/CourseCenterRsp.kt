/*
 * Course center response: the course and view lists default empty, and the title is required.
 */
package com.lornenex.module.course.model

data class CourseCenterRsp(val course_data: List<CourseData> = emptyList(), val title: String, val view_data: List<ViewData> = emptyList())
