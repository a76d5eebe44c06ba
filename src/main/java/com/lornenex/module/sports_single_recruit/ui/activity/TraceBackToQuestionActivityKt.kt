/*
 * Starts TraceBackToQuestionActivity from any Context, putting the question, the target uid and
 * the reviewer uid under the extra keys that initViews reads back.
 */
@file:JvmName("TraceBackToQuestionActivityKt")

package com.lornenex.module.sports_single_recruit.ui.activity

import android.content.Context
import android.content.Intent
import com.lornenex.module.sports_single_recruit.model.QuestionData

fun Context.startTraceBackToQuestionActivity(questionData: QuestionData, toUid: String, reviewUid: String) {
    val intent = Intent(this, TraceBackToQuestionActivity::class.java)
    intent.putExtra("QuestionData", questionData)
    intent.putExtra("TOUID", toUid)
    intent.putExtra("REVIEW_UID", reviewUid)
    this.startActivity(intent)
}
