/*
 * Opens the teacher profile screen from any Context for one teacher id.
 */
@file:JvmName("CourseTeacherIntroduceActivityKt")

package com.lornenex.module.higher_education_course.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startCourseTeacherIntroduceActivity(teacherId: String) {
    val intent = Intent(this, CourseTeacherIntroduceActivity::class.java)
    // This is the same key that initViews reads back.
    intent.putExtra("mCourseTeacherid", teacherId)
    startActivity(intent)
}
