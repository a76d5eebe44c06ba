/*
 * Starts AppealActivity from any Context with no extras.
 */
@file:JvmName("AppealActivityKt")

package com.lornenex.module.post_train.ui

import android.content.Context
import android.content.Intent

fun Context.startAppealActivity() {
    startActivity(Intent(this, AppealActivity::class.java))
}
