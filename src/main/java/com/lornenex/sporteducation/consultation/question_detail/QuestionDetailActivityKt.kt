/*
 * Launch helper writing the three extras QuestionDetailActivity reads back; JvmName fixes the
 * Java-facing class as QuestionDetailActivityKt.
 */
@file:JvmName("QuestionDetailActivityKt")

package com.lornenex.sporteducation.consultation.question_detail

import android.content.Context
import android.content.Intent

fun Context.startQuestionDetailActivity(questionId: String, consultType: String, isCommonArea: Boolean) {
    val intent = Intent(this, QuestionDetailActivity::class.java)
    intent.putExtra("questionId", questionId)
    intent.putExtra("consultType", consultType)
    intent.putExtra("isCommonArea", isCommonArea)
    this.startActivity(intent)
}
