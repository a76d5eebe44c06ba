/*
 * Wraps a response holding an optional JgCoachCourse and a title, both nullable.
 */
package com.lornenex.module.coach.model

data class NewCourseCoachJIluRsp(val course_data: JgCoachCourse?, val title: String?)
