package com.lornenex.sporteducation.consultation.make_question

import com.lornenex.baselib.beans.BaseBean

/**
 * Only uid, question_source and question_content are required. The rest default to empty strings and
 * are never null.
 */
data class QuestionSubmitBean(
    val uid: String,
    val question_source: String,
    val question_id: String = "",
    val question_content: String,
    val college_uid: String = "",
    val flower_num: String = "",
    val question_parent_id: String = ""
) : BaseBean()
