package com.lornenex.module.sports_single_recruit.model

/**
 * Both fields stay null if the response leaves them out.
 */
data class QuestionDetailRsp(
    /*
    question_data	问答数据
    title	问答规则说明 */
    var question_data:QuestionDetailData?=null,
    var title:String?=null
)
