/*
 * Holds one answer entry for a question, with the answerer's fields, answer text, add time and
 * audit status.
 */
package com.lornenex.sporteducation.consultation.question_detail.common_area

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class CommonQuestionDetailItemBean(
    val college_uid: String?,
    val answer_content: String?,
    val answer_addtime: String?,
    val college_realname: String?,
    val college_touxiang: String?,
    val audit_status: String?,
) : BaseBean(), AbsEntity {

    /**
     * Every instance reports the same fixed view type, 100.
     */
    override fun getViewType(): Int = 100
}
