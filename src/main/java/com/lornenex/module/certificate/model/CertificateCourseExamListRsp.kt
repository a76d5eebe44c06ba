/*
 * Gathers the certificate, its courses, exam record, credit figures and tip texts into one
 * response.
 */
package com.lornenex.module.certificate.model

/**
 * Credit values are strings, so callers parse them; course_source alone cannot be reassigned after
 * construction.
 */
data class CertificateCourseExamListRsp (
    var certificate_data: CertificateData? = null,
    var course_data: List<CourseDatas>? = null,
    var exam_record_data: ExamRecordData? = null,
    val course_source: String? = null,
    var get_credit: String? = null,
    var get_credit_tip_content: String? = null,
    var is_renzheng: String? = null,
    var need_credit: String? = null,
    var need_credit_tip_content: String? = null,
    var title: String? = null,
    var top_banner_pic: String? = null,
    var rule_tips_content: String? = null
)
