/*
 * Opens QuestionDetailActivity with the target uid under TO_UID and the question id under
 * question_id; no result is awaited.
 */
@file:JvmName("QuestionDetailActivityKt")

package com.lornenex.module.sports_single_recruit.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startQuestionDetailActivity(toUid: String, questionId: String) {
    val intent = Intent(this, QuestionDetailActivity::class.java)
    intent.putExtra("TO_UID", toUid)
    intent.putExtra("question_id", questionId)
    startActivity(intent)
}
