package com.lornenex.sporteducation.consultation.make_question

import com.lornenex.baselib.beans.BaseBean

/**
 * 提问信息
 */
data class MakeQuestionBean(
    val title: String?,
    val default_flower: String?,
    val question_data: QuestionDataBean?,
    val note_1: String?,
    val note_2: String?,
    val note_3: String?,
    val note_4: String?
) : BaseBean()
