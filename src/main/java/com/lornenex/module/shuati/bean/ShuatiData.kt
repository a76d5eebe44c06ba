/*
 * Counts and descriptions are nullable strings, so callers must null-check and parse them.
 */
package com.lornenex.module.shuati.bean

data class ShuatiData(
    val error_data: ExamData?,//错题录数据
    val exam_data: ExamData?, //模考试题数据
    val topic_desc: String?,
    val topic_num: String?,
    val true_desc: String?,
    val true_num: String?
)
