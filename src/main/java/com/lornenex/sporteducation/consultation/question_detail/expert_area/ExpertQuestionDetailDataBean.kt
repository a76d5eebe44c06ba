/*
 * Carries one question's fields for the expert detail screen, with answers kept as a list of
 * recycler answer items.
 */
package com.lornenex.sporteducation.consultation.question_detail.expert_area

import com.lornenex.baselib.beans.BaseBean

/**
 * answer_data can be null as well as empty, so callers must check for both before building the
 * answer list.
 */
data class ExpertQuestionDetailDataBean(
    val question_id:String?,
    val question_uid:String?,
    val question_content:String?,
    val is_official_question:String?,
    val realname:String?,
    val touxiang:String?,
    val college_uid:String?,
    val college_realname:String?,
    val college_touxiang:String?,
    val audit_status:String?,
    val answer_data:List<ExpertQuestionDetailItemBean>?
): BaseBean()
