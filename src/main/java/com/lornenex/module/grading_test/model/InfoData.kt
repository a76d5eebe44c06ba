/*
 * Carries the string fields used as GradingTestGradeRsp's info_data; each defaults to an empty
 * string, so none starts null.
 */
package com.lornenex.module.grading_test.model

data class InfoData(
    var coach_realname: String = "",
    var color: String = "",
    var examiner_realname: String = "",
    var item: String = "",
    var jigou_touxiang: String = "",
    var jigou_uid: String = "",
    var realname: String = "",
    var score: String = "",
    var uid: String = ""
)
