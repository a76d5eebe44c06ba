/*
 * Carries a flower count and question text, both nullable strings.
 */
package com.lornenex.sporteducation.consultation.make_question

import com.lornenex.baselib.beans.BaseBean

data class QuestionDataBean(
    val flower_num: String?,
    val question_content: String?
) : BaseBean()
