package com.lornenex.sporteducation.consultation.question_detail.expert_area

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.BaseBean

/**
 * 专家咨询管理端 -- 问题详情
 */
data class ExpertQuestionDetailBean(
    val title:String?,
    val ad_top_data:List<AdBean>?,
    val bottom_top_data:List<AdBean>?,
    val question_data:ExpertQuestionDetailDataBean?,
    val questioning_id:String?
): BaseBean()
