/*
 * Holds one subject record with its audit status and reason, apply cycle name, content and paging
 * flags; every field is a nullable String that defaults to null, so a partial payload still
 * builds.
 */
package com.lornenex.module.athlete_declaration.model

data class SubjectData(
        var audit_reason:String?=null,
        var audit_status:String?=null,
        var audit_status_name:String?=null,
        var apply_cycle_name:String?=null,
        var is_apply:String?=null,
        var page:String?=null,
        var subject_content:String?=null,
        var subject_id:String?=null,
        var is_pre_page:String?=null,
        var is_next_page:String?=null,
        var total_page:String?=null
)
