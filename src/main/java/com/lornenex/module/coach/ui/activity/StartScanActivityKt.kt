/*
 * Lets any Context open the scanner screen with a single call.
 */
@file:JvmName("StartScanActivityKt")

package com.lornenex.module.coach.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startScanActivity() {
    startActivity(Intent(this, StartScanActivity::class.java))
}
