/*
 * Expert-area response: a nullable title and a nullable list of question items.
 */
package com.lornenex.sporteducation.consultation.consulation.put_questions.expert_area

import com.lornenex.baselib.beans.BaseBean

data class ExpertAreaBean(
    val title: String?,
    val question_data: List<ExpertAreaItemBean>?,

    ):BaseBean()
