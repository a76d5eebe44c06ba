/*
 * Pairs an answer's content with its id; both are nullable and default to null.
 */
package com.lornenex.module.sports_single_recruit.model

data class AnswerData(
        var answer_content: String? = null,
        var answer_id: String? = null
)
