/*
 * Holds one course entry as text fields; each field is nullable and defaults to null, so any
 * subset may be set.
 */
package com.lornenex.module.certificate.model

/**
 * Counts, credit, times and flags such as is_click are held as strings, not as numbers or
 * booleans.
 */
data class CourseDatas(
    var action: String?=null,
    var action_id: String?=null,
    var action_text: String?=null,
    var addtime: String?=null,
    var button_content: String?=null,
    var course_id: String?=null,
    var course_name: String?=null,
    var credit: String?=null,
    var credit_tips_content: String?=null,
    var exam_num: String?=null,
    var expire_time_tips_content: String?=null,
    var is_click: String?=null,
    var qualified_content: String?=null,
    var valid_status: String?=null
)
