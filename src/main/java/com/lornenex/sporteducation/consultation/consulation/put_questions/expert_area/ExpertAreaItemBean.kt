/*
 * One question row in the expert-area list, holding ids, names, status flags and a list of
 * answers. Every field is a nullable string except the answer list, and as an AbsEntity it reports
 * view type 99 so the list adapter can match it to a holder.
 */
package com.lornenex.sporteducation.consultation.consulation.put_questions.expert_area

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsulationAnswersItemBean
import com.zy.libs.recycler_view.AbsEntity

data class ExpertAreaItemBean(
    val question_id: String?,
    val question_content: String?,
    val question_uid: String?,
    val is_official_question:String?,
    val college_uid: String?,
    val college_realname: String?,
    val college_touxiang: String?,
    val order_status: String?,
    val audit_status: String?,
    val realname: String?,
    val touxiang: String?,
    val is_questioning: String?,
    val questioning_id: String?,
    val answer_data: List<SelfConsulationAnswersItemBean>?

) : BaseBean(), AbsEntity {
    // View type under which the adapter registers QuestionExpertAreaItemHolder
    override fun getViewType(): Int {
        // Must stay equal to the 99 passed to registerViewHolder in QuestionExpertAreaFragment.
        return 99
    }

}
