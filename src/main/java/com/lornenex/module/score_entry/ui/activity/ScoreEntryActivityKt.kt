/*
 * Starts ScoreEntryActivity from the calling Context, passing the application id under "apply_id"
 * and the second id under "BAOMING_ID".
 */
@file:JvmName("ScoreEntryActivityKt")

package com.lornenex.module.score_entry.ui.activity

import android.content.Context
import android.content.Intent

/**
 * 录入得分
 * applyId 报名ID
 */
fun Context.startScoreEntry(applyId: String, baomingId: String) {
    val intent = Intent(this, ScoreEntryActivity::class.java).apply {
        putExtra("apply_id", applyId)
        putExtra("BAOMING_ID", baomingId)
    }
    startActivity(intent)
}
