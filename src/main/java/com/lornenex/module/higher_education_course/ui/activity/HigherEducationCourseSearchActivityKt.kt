/*
 * Opens the course search screen and passes source as an intent extra, which the screen sends with
 * each list request.
 */
@file:JvmName("HigherEducationCourseSearchActivityKt")

package com.lornenex.module.higher_education_course.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startHigherEducationCourseSearchActivity(source: String) {
    val intent = Intent(this, HigherEducationCourseSearchActivity::class.java)
    intent.putExtra("source", source)
    startActivity(intent)
}
