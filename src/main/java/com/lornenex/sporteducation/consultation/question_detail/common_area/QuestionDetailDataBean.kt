/*
 * Holds a question's detail data, with its answers as a list of CommonQuestionDetailItemBean.
 * Every field is nullable, including the answer list, so any of them may be missing.
 */
package com.lornenex.sporteducation.consultation.question_detail.common_area

import com.lornenex.baselib.beans.BaseBean

data class QuestionDetailDataBean(
    val question_id: String?,
    val question_content: String?,
    val question_uid: String?,
    val is_official_question: String?,
    val realname: String?,
    val touxiang: String?,
    val audit_status: String?,
    val answer_data: List<CommonQuestionDetailItemBean>?
) : BaseBean()
