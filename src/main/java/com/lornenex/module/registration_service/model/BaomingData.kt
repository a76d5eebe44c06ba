/*
 * Holds one registration record as nullable fields defaulting to null, so absent values stay null
 * and a no-argument constructor exists; rank is a list rather than one string.
 */
package com.lornenex.module.registration_service.model

data class BaomingData(
    var action: String? = null,
    var action_id: String? = null,
    var action__text: String? = null,
    var apply_id: String? = null,
    var baoming_status: String? = null,
    var baoming_status_content: String? = null,
    var exam_time: String? = null,
    var item: String? = null,
    var kaodian_name: String? = null,
    var rank: List<String>? = null,
    var realname: String? = null,
    var touxiang: String? = null,
    var province_name:String?=null
)
