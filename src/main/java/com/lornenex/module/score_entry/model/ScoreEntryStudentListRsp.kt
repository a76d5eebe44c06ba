/*
 * Response with examinee list, top info and title; all fields default null.
 */
package com.lornenex.module.score_entry.model

data class ScoreEntryStudentListRsp(
        // 考生列表
    var examinee_data: List<ExamineeData>? = null,
        // 顶部学生信息
    var info_data: InfoData? = null,
        //标题
    var title: String? = null
)
