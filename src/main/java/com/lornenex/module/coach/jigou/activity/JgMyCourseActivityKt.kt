/*
 * Starts JgMyCourseActivity, passing the given string under the "is_fabu_status" extra that
 * initViews reads.
 */
@file:JvmName("JgMyCourseActivityKt")

package com.lornenex.module.coach.jigou.activity

import android.content.Context
import android.content.Intent

fun Context.startJgMyCourse(is_fabu_status: String) {
    startActivity(
        Intent(this, JgMyCourseActivity::class.java).putExtra(
            "is_fabu_status",
            is_fabu_status
        )
    )
}
