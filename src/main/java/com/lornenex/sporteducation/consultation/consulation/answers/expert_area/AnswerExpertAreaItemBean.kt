/*
 * One question row in the expert-answer list, holding the asker's fields and that question's
 * answers, and typed for a recycler adapter through AbsEntity.
 */
package com.lornenex.sporteducation.consultation.consulation.answers.expert_area

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsulationAnswersItemBean
import com.zy.libs.recycler_view.AbsEntity

data class AnswerExpertAreaItemBean(
    val question_id: String?,
    val question_content: String?,
    val question_uid: String?,
    val is_official_question: String?,
    val realname: String?,
    val touxiang: String?,
    val answer_data: List<SelfConsulationAnswersItemBean>?,
    val questioning_content: String?
) :
    BaseBean(), AbsEntity {
    /**
     * Every instance returns the same constant 103, so the adapter gives all rows of this bean one
     * layout.
     */
    override fun getViewType(): Int {
        return 103
    }
}
