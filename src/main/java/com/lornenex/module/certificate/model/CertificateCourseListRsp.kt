/*
 * Holds a titled list of certificate courses; either part may be null.
 */
package com.lornenex.module.certificate.model

data class CertificateCourseListRsp (
    var certificate_course_data: List<CertificateCourseData>? = null,
    var title: String? = null
)
