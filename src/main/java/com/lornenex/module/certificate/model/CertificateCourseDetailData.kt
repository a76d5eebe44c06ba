/*
 * Holds a certificate course's detail as nullable strings, each defaulting to null.
 */
package com.lornenex.module.certificate.model

/**
 * Credit amounts are kept as strings, not numbers.
 */
data class CertificateCourseDetailData(
    var certificate_jigou: String? = null,
    var certificate_name: String? = null,
    var get_credit: String? = null,
    var get_credit_tip_content: String? = null,
    var need_credit: String? = null,
    var need_credit_tip_content: String? = null,
    var special_id: String? = null,
    var special_pic: String? = null,
)
