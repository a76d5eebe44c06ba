/*
 * Response model pairing an optional ReviewUser with a nullable list of QuestionData and a title.
 */
package com.lornenex.module.sports_single_recruit.model

data class ConsultQuestionListRsp(
    var review_user: ReviewUser? = null,
    var question_data: List<QuestionData>? = null,
    var title: String? = null
)
