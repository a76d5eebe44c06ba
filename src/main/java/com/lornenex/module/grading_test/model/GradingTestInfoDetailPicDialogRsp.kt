/*
 * Holds kaodian data, a title and ceping_type, each defaulting to an empty value.
 */
package com.lornenex.module.grading_test.model

data class GradingTestInfoDetailPicDialogRsp(
    var kaodian_data: KaodianData = KaodianData(),
    var title: String = "",
    var ceping_type: String = ""
)
