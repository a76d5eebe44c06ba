/*
 * Question record with poster details, answer text and an is_top value, all nullable strings
 * defaulting to null; implementing Serializable lets it go through Java serialization.
 */
package com.lornenex.module.sports_single_recruit.model

import java.io.Serializable

data class QuestionData(
    var question_id: String? = null,
    var uid: String? = null,
    var question_content: String? = null,
    var question_addtime: String? = null,
    var is_top: String? = null,
    var pic: String? = null,
    var realname: String? = null,
    var touxiang: String? = null,
    var action: String? = null,
    var action_id: String? = null,
    var answer_content: String? = null
) : Serializable
