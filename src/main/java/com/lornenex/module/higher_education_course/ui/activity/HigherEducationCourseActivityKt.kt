/*
 * Opens HigherEducationCourseActivity from any Context with a plain intent that carries no extras.
 */
@file:JvmName("HigherEducationCourseActivityKt")

package com.lornenex.module.higher_education_course.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startHigherEducationCourseActivity() {
    val intent = Intent(this, HigherEducationCourseActivity::class.java)
    startActivity(intent)
}
