/*
 * Holds order number, price and recipient as nullable strings for a course payment.
 */
package com.lornenex.module.certificate.model

data class CertificateCoursePayInfoRsp (
    var order_number: String? = null,
    var order_price: String? = null,
    var order_to: String? = null
)
