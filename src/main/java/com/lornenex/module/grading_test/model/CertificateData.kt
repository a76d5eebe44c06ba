package com.lornenex.module.grading_test.model

/**
 * 证书
 */
data class CertificateData(
    var action: String = "",
    var action_id: String = "",
    var action_text: String = ""
) {
}
