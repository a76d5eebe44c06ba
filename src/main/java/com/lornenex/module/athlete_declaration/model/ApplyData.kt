package com.lornenex.module.athlete_declaration.model

/**
 * 获取申请记录
 */
data class ApplyData(
    var apply_cycle_date: String? = null,
    var apply_id: String = "",
    var addtime: String? = null,
    var apply_cycle: String? = null,
    var audit_status: String? = null,
    var audit_reason: String? = null,
    var is_submit: String? = null,
    var audit_status_name: String? = null,
    var audit_alert_content: String? = null,
    var page: String? = null
)
