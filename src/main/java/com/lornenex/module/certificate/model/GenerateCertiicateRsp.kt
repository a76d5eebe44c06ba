/*
 * Bundles a title, a list of CourseDataSure entries and UserData; each field is mutable and starts
 * as null.
 */
package com.lornenex.module.certificate.model

data class GenerateCertiicateRsp(
    var course_data: List<CourseDataSure>? = null,
    var title: String? = null,
    var user_data: UserData? = null
)
