/*
 * Holds exam record tip text and action fields, each nullable and null by default.
 */
package com.lornenex.module.certificate.model

data class ExamRecordData(
    var action: String?=null,
    var action_id: String?=null,
    var action_text: String?=null,
    var exma_record_tips_content: String?=null
)
