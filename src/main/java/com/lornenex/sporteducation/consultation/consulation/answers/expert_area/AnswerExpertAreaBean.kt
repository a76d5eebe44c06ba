/*
 * Expert-area response payload: an optional title and a nullable list of question items.
 */
package com.lornenex.sporteducation.consultation.consulation.answers.expert_area

import com.lornenex.baselib.beans.BaseBean

data class AnswerExpertAreaBean(
    val title: String?,
    val question_data: MutableList<AnswerExpertAreaItemBean>?
) : BaseBean()
