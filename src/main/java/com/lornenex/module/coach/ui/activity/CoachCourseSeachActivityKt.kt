/*
 * Gives any Context a one-call way to open CoachCourseSeachActivity through an explicit intent
 * with no extras.
 */
@file:JvmName("CoachCourseSeachActivityKt")

package com.lornenex.module.coach.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startCoachCourseSearch() {
    startActivity(
        Intent(this,CoachCourseSeachActivity::class.java)
    )
}
