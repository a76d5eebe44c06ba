/*
 * Starts ScoreEntryListActivity from any Context with an intent that carries no extras.
 */
@file:JvmName("ScoreEntryListActivityKt")

package com.lornenex.module.score_entry.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startScoreEntryList() {
    val intent = Intent(this, ScoreEntryListActivity::class.java)
    startActivity(intent)
}
