/*
 * Holds children and exam record lists plus a title, all defaulting to empty.
 */
package com.lornenex.module.grading_test.model

data class GradingTestInfoListRsp(
    var children_data: List<ChildrenData> = listOf(),
    var exam_record_data: List<ExamRecordData> = listOf(),
    var title: String = "",
    var note: String? = null
)
