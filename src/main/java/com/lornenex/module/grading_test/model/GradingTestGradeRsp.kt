/*
 * Bundles certificate, info, score list, share data and title into one response; each property
 * defaults to an empty value rather than null.
 */
package com.lornenex.module.grading_test.model

import com.lornenex.baselib.beans.ShareBean

data class GradingTestGradeRsp(
    var certificate_data: CertificateData = CertificateData(),
    var info_data: InfoData = InfoData(),
    var score_data: List<ScoreData> = listOf(),
    var share_data: ShareBean = ShareBean(),
    var title: String = ""
)
