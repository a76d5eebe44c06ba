/*
 * Holds nullable action and button text, each defaulting to null.
 */
package com.lornenex.module.certificate.model

data class CertificateData(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var button_content: String? = null
)
