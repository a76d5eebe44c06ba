/*
 * Starts ScoreEntryStudentListActivity from any Context, putting applyId in the intent under the
 * "APPLY_ID" extra.
 */
@file:JvmName("ScoreEntryStudentListActivityKt")

package com.lornenex.module.score_entry.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startScoreEntryStudentList(applyId: String) {
    val intent = Intent(this, ScoreEntryStudentListActivity::class.java)
    intent.putExtra("APPLY_ID", applyId)
    startActivity(intent)
}
