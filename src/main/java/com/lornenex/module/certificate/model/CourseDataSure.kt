/*
 * Holds just a course's id, name and credit as nullable strings.
 */
package com.lornenex.module.certificate.model

data class CourseDataSure(
    var course_id: String? = null,
    var course_name: String? = null,
    var credit: String? = null
)
