/*
 * Mutable holder for one apply's subject data and detail list plus action fields; errMsg is
 * non-null and every other field is nullable, defaulting to null.
 */
package com.lornenex.module.athlete_declaration.model

data class ApplysubjectinfoRsp(
    var errMsg:String = "",
    var action: String?= null,
    var action_id: String?= null,
    var action_text: String?= null,
    var apply_id: String?= null,
    var apply_detail_data: List<ApplyDetailData>?= null,
    var subject_data: SubjectData?= null,
    var title: String?= null
)
