/*
 * Holds the score detail data as nullable fields: kg_name, title, the info, bobao and share beans,
 * and lists of examiner and score items.
 */
package com.lornenex.sporteducation.signup_medo.score_detail_activity

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean

data class ScoreDetailBean(
    val kg_name: String?,
    val title: String?,
    val info_data: ScoreDetailInfoBean?,
    val bobao_data: ScoreDetailBoBaoBean?,
    val examiner_data: List<ScoreDetailExaminerItemBean>?,
    val score_data: List<ScoreDetailScoreItemBean>?,
    val share_data: ShareBean?
) : BaseBean()
