/*
 * Starts CourseAddNewActivity from any Context with an explicit Intent carrying no extras.
 */
@file:JvmName("CourseAddNewActivityKt")

package com.lornenex.module.course.ui

import android.content.Context
import android.content.Intent

fun Context.startCourseAddNewActivity() {
    startActivity(Intent(this, CourseAddNewActivity::class.java))
}
