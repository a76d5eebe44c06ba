/*
 * Builds an explicit intent for ScoreCardUploadActivity carrying the application id under
 * "mApplyId", which that activity reads, and starts it.
 */
@file:JvmName("ScoreCardUploadActivityKt")

package com.lornenex.module.score_entry.ui.activity

import android.content.Context
import android.content.Intent

/**
 * 上传分卡
 * applyId 报名ID
 */
fun Context.startScoreCardUpload(applyId: String) {
    val intent = Intent(this, ScoreCardUploadActivity::class.java).apply {
        putExtra("mApplyId", applyId)
    }
    startActivity(intent)
}
