package com.lornenex.module.grading_test.model

/**
 * 考试
 */
data class ExamData(
    var exam_am_time: String = "",
    var exam_date: String = "",
    var exam_pm_time: String = ""
) {
}
