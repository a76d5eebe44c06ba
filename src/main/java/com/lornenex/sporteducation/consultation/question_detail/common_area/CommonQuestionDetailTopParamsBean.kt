/*
 * Holds the question fields shown at the top of the question detail list. The college fields
 * default to an empty string when they are omitted.
 */
package com.lornenex.sporteducation.consultation.question_detail.common_area

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class CommonQuestionDetailTopParamsBean(
    val question_id: String?,
    val question_uid: String?,
    val question_content: String?,
    val is_official_question: String?,
    val realname: String?,
    val touxiang: String?
    , val college_uid:String?=""
    , val college_realname:String?=""
    , val college_touxiang:String?=""
    , val audit_status:String?=""
) : BaseBean(), AbsEntity {
    /**
     * Always returns 101, so every instance reports the same view type to the list.
     */
    override fun getViewType(): Int {
        return 101
    }
}
