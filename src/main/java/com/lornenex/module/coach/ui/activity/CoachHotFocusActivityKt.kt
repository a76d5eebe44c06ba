/*
 * Lets any Context open CoachHotFocusActivity through an explicit intent that carries no extras.
 */
@file:JvmName("CoachHotFocusActivityKt")

package com.lornenex.module.coach.ui.activity

import android.content.Context
import android.content.Intent

/**
 * 教练-话题
 */
fun Context.startCoachHotFocusActivity() {
    startActivity(Intent(this, CoachHotFocusActivity::class.java))
}
