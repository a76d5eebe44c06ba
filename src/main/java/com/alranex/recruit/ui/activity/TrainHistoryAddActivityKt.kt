/*
 * Fixes the JVM class name, so Java callers see this extension under a stable class name.
 */
@file:JvmName("TrainHistoryAddActivityKt")

package com.alranex.recruit.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startTrainHistoryAddActivity(id: String) {
    val intent = Intent(this, TrainHistoryAddActivity::class.java)
    // The key matches TrainHistoryAddActivity.TRAIN_EXPERIENCE_ID.
    intent.putExtra("train_experience_id", id)
    startActivity(intent)
}
