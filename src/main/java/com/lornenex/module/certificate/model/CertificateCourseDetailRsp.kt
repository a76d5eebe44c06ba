/*
 * Carries a course detail response: course data, tags and title, each possibly null.
 */
package com.lornenex.module.certificate.model

data class CertificateCourseDetailRsp (
    var certificate_course_data: CertificateCourseDetailData? = null,
    var tag_data: List<TagData>? = null,
    var title: String? = null
)
