/*
 * Extension that starts SportsSingleRecritActivity from any Context, passing text as the
 * "istimeout" string extra.
 */
@file:JvmName("SportsSingleRecritActivityKt")

package com.lornenex.module.sports_single_recruit.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startSingleRecritActivity(text: String) {
    val intent = Intent(this, SportsSingleRecritActivity::class.java)
    intent.putExtra("istimeout", text)
    startActivity(intent)
}
