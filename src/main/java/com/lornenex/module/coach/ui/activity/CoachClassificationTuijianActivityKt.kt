/*
 * Starts CoachClassificationTuijianActivity with the given item under the ITEM extra, the same key
 * openClassification uses.
 */
@file:JvmName("CoachClassificationTuijianActivityKt")

package com.lornenex.module.coach.ui.activity

import android.content.Context
import android.content.Intent

fun Context.openTuijian(item: String) {
    val intent = Intent(this, CoachClassificationTuijianActivity::class.java)
    intent.putExtra("ITEM", item)
    startActivity(intent)
}
