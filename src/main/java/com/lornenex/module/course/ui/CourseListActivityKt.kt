/*
 * Adds a Context extension that launches the course list screen.
 */
@file:JvmName("CourseListActivityKt")

package com.lornenex.module.course.ui

import android.content.Context
import android.content.Intent

fun Context.startCourseListActivity() {
    val intent = Intent(this,CourseListActivity::class.java)
    startActivity(intent)
}
