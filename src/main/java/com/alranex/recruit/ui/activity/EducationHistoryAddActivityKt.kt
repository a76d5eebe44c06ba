/*
 * Opens EducationHistoryAddActivity from any Context, passing the id in its
 * EDUCATION_EXPERIENCE_ID extra.
 */
@file:JvmName("EducationHistoryAddActivityKt")

package com.alranex.recruit.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startEducationHistoryAddActivity(id: String) {
    val intent = Intent(this, EducationHistoryAddActivity::class.java)
    intent.putExtra(EducationHistoryAddActivity.EDUCATION_EXPERIENCE_ID, id)
    startActivity(intent)
}
