/*
 * Extension function that opens AdultEducationInfoEditActivity, passing the status, registration
 * id and exam id as string extras.
 */
@file:JvmName("AdultEducationInfoEditActivityKt")

package com.alranex.adulteducation.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startAdultEducationInfoEditActivity(
    status: String, baomingId: String, examId: String
) {
    val intent = Intent(this, AdultEducationInfoEditActivity::class.java)
    intent.putExtra("mIsHighEducationStatus", status)
    intent.putExtra("baoming_id", baomingId)
    intent.putExtra("exam_id", examId)
    startActivity(intent)
}
