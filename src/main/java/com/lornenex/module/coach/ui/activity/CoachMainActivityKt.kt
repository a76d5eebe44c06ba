/*
 * Lets any Context start CoachMainActivity; Java callers reach it through the CoachMainActivityKt
 * class.
 */
@file:JvmName("CoachMainActivityKt")

package com.lornenex.module.coach.ui.activity

import android.content.Context
import android.content.Intent

/**
 * 教练栏目
 */
fun Context.startCoachMainActivity() {
    startActivity(Intent(this, CoachMainActivity::class.java))
}
