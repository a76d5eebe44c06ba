/*
 * Adds a Context extension that opens CoachSignUpActivity with a plain intent carrying no extras.
 */
@file:JvmName("CoachSignUpActivityKt")

package com.lornenex.sporteducation.coach.signup.activitys

import android.content.Context
import android.content.Intent

fun Context.startCoachSignUpActivity() {
    startActivity(Intent(this, CoachSignUpActivity::class.java))
}
