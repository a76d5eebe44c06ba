/*
 * Holds a record's ids, action fields, intro, name, picture and source.
 */
package com.lornenex.module.coach.model

/**
 * Only source_id and source lack defaults, so every call must pass them, possibly as null;
 * is_gf_status starts as "N".
 */
data class RonyuData(
    val r_id: String? = null,
    var go_action: String? = null,
    var go_action_id: String? = null,
    var go_action_text: String? = null,
    var intro: String? = null,
    val rz_title: String? = null,
    val rz_color: String? = null,
    val rz_name: String? = null,
    var key_id: String? = null,
    var name: String? = null,
    var pic: String? = null,
    var is_gf_status: String = "N",
    var source_id: String?,
    var source: String?
)
