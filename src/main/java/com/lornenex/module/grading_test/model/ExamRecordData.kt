package com.lornenex.module.grading_test.model

/**
 * 历史测评记录
 */
data class ExamRecordData(
    var is_submit_ceping: String = "",
    var ceping_type: String = "",
    var baoming_id: String = "",
    var baoming_id_encryp: String = "",
    var exam_start_time: String = "",
    var item: String = "",
    var kaodian_name: String = "",
    var rank: String = "",
    var status: String = "",
    var is_show_score: String = ""
) {
}
