/*
 * Adds a Context extension that opens CoachSpecialActivity with an explicit intent.
 */
@file:JvmName("CoachSpecialActivityKt")

package com.lornenex.module.coach.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startCoachSpecialActivity() {
    startActivity(Intent(this, CoachSpecialActivity::class.java))
}
