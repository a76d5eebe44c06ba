/*
 * Holds an apply record's audit status, times, cycle and show flags as strings, each nullable and
 * defaulting to null.
 */
package com.lornenex.module.athlete_declaration.model

data class ApplyDatas(
    var audit_status: String? = null,
    var addtime: String? = null,
    var apply_cycle: String? = null,
    var apply_cycle_date: String? = null,
    var is_show_submit: String? = null,
    var is_show_used: String? = null,
    var audit_status_name: String? = null
)
