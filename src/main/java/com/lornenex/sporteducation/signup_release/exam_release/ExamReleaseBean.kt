/*
 * Aggregates nullable fields into one BaseBean: title, note and xieyi strings, four lists
 * including CepingTypeData entries, and a CepingDengjiBean under user_kaodian_data.
 */
package com.lornenex.sporteducation.signup_release.exam_release

import com.lornenex.baselib.beans.BaseBean

data class ExamReleaseBean(
    val title: String?,
    val item_data: List<ExamReleaseItemBean>?,
    val kaodian_data: List<ExamReleaseKaodianBean>?,
    val sign_data: List<ExamReleaseSignDataItemBean>?,
    val ceping_type_data: List<CepingTypeData>?,
    val note_1: String?,
    val user_kaodian_data: CepingDengjiBean?,
    val xieyi_title: String?,
    val xieyi_wap: String?
) : BaseBean()
