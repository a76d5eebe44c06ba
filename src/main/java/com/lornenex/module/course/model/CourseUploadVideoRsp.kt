/*
 * Carries nullable video and pic strings; both must be passed because neither has a default.
 */
package com.lornenex.module.course.model

data class CourseUploadVideoRsp(
    val video: String?,
    val pic: String?
)
