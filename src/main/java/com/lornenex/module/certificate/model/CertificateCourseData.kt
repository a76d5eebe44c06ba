/*
 * Holds one certificate course record as nullable strings, each defaulting to null, so an instance
 * can be built with no arguments.
 */
package com.lornenex.module.certificate.model

/**
 * The three c_action fields are val, unlike the rest, so only copy() can change them.
 */
data class CertificateCourseData(
    var addtime: String? = null,
    var certificate_jigou: String? = null,
    var certificate_name: String? = null,
    var certificate_number: String? = null,
    var certificate_url: String? = null,
    var credit: String? = null,
    var credit_color: String? = null,
    var special_id: String? = null,
    var special_pic: String? = null,
    var status: String? = null,
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    val c_action: String? = null,
    val c_action_id: String? = null,
    val c_action_text: String? = null,
)
