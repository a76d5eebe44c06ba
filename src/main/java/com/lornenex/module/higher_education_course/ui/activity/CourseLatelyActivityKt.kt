/*
 * Adds a Context extension that starts CourseLatelyActivity with a plain intent and no extras.
 */
@file:JvmName("CourseLatelyActivityKt")

package com.lornenex.module.higher_education_course.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startCourseLatelyActivity() {
    startActivity(Intent(this, CourseLatelyActivity::class.java))
}
