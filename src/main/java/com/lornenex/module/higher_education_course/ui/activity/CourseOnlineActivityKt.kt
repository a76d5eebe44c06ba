/*
 * Adds a Context extension that starts CourseOnlineActivity with a plain intent and no extras.
 */
@file:JvmName("CourseOnlineActivityKt")

package com.lornenex.module.higher_education_course.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startCourseOnlineActivity() {
    startActivity(Intent(this, CourseOnlineActivity::class.java))
}
