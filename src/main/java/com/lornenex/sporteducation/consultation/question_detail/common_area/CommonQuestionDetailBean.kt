/*
 * Holds the question detail response: a title, two ad lists, the question data and share info,
 * each nullable, so absent values stay null.
 */
package com.lornenex.sporteducation.consultation.question_detail.common_area

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean

data class CommonQuestionDetailBean(
    val title: String?,
    val ad_top_data: List<AdBean>?,
    val bottom_top_data: List<AdBean>?,
    val question_data: QuestionDetailDataBean?,
    val share_data: ShareBean?,
) : BaseBean()
