/*
 * Launches CoachCourseAddActivity from any Context, passing either a "COURSE_ID" extra or an
 * optional "item" category extra.
 */
@file:JvmName("CoachCourseAddActivityKt")

package com.lornenex.module.coach.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startCoachCourseAddByCourseId(courseId: String) {
    startActivity(Intent(this, CoachCourseAddActivity::class.java).apply {
        putExtra("COURSE_ID", courseId)
    })
}

fun Context.startCoachCourseAddByItem(item: String) {
    startActivity(Intent(this, CoachCourseAddActivity::class.java).apply {
        // The catch-all category label sends no "item" extra at all, so the activity receives no
        // category.
        if (item != "全部类别") {
            putExtra("item", item)
        }
    })
}
