/*
 * Holds the intent extra key for the exam id and a Context extension that starts
 * CoachApplyIntroduceActivity with it; the activity reads the id back through getExamIdKey.
 */
@file:JvmName("CoachApplyIntroduceActivityKt")

package com.lornenex.sporteducation.coach.signup.activitys

import android.content.Context
import android.content.Intent

private val examIdKey: String = "exam_id"
fun getExamIdKey() = examIdKey

fun Context.startCoachApplyIntroduceActivity(examId: String) {
    startActivity(Intent(this, CoachApplyIntroduceActivity::class.java).apply {
        putExtra(getExamIdKey(), examId)
    })
}
