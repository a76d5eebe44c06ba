/*
 * Wraps one nullable pic string, so readers must handle null before using it.
 */
package com.lornenex.module.course.model

data class CourseUploadRsp(
    val pic: String?
)
