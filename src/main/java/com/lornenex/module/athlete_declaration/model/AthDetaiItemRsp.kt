/*
 * Holds one apply's data, its subject list and a title, all nullable and defaulting to null.
 */
package com.lornenex.module.athlete_declaration.model

data class AthDetaiItemRsp(
    var apply_subject_data: List<ApplySubjectDatas>?= null,
    var apply_data: ApplyDatas?= null,
    var title: String?= null,
)
