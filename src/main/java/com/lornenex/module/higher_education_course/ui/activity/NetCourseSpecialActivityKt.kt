/*
 * Adds a Context extension that opens the column course screen with a plain intent.
 */
@file:JvmName("NetCourseSpecialActivityKt")

package com.lornenex.module.higher_education_course.ui.activity

import android.content.Context
import android.content.Intent

fun Context.launch() {
    val intent = Intent(this, NetCourseSpecialActivity::class.java)
    startActivity(intent)
}
