package com.lornenex.sporteducation.consultation.question_detail.expert_area

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class ExpertQuestionDetailItemBean (
    val answer_content: String?,
    val answer_addtime: String?,
    val answer_type: String?,
    val questioning_id: String?,
    val order_status: String?,
    val audit_status: String? = ""
) : BaseBean(), AbsEntity {
    // view type used by the recycler adapter for an answer item
    override fun getViewType(): Int {
        // This must differ from every other view type in the same adapter, or rows share a layout.
        return 102
    }
}
