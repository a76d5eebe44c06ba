/*
 * Holds one registration record with name, sex, item, and audit status and reason; every field is
 * a nullable string defaulting to null.
 */
package com.lornenex.module.athlete_declaration.model

data class RegData(
    var an_inch_photo: String? = null,
    var audit_reason: String? = null,
    var audit_status: String? = null,
    var audit_status_name: String? = null,
    var item_name: String? = null,
    var realname: String? = null,
    var reg_danwei: String? = null,
    var sex: String? = null
)
