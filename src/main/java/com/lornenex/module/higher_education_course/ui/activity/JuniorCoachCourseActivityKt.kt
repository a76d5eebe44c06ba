/*
 * Adds a `Context` extension that opens `JuniorCoachCourseActivity` with the given `special_id` as
 * an intent extra.
 */
@file:JvmName("JuniorCoachCourseActivityKt")

package com.lornenex.module.higher_education_course.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startJuniorCoachCourseActivity(special_id: String) {
    Intent(this, JuniorCoachCourseActivity::class.java).let {
        it.putExtra("special_id", special_id)
        startActivity(it)
    }
}
