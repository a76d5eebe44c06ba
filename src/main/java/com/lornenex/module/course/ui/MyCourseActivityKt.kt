/*
 * Starts MyCourseActivity from any Context and then applies the right-in, left-out transition on
 * the given activity, immediately after startActivity.
 */
@file:JvmName("MyCourseActivityKt")

package com.lornenex.module.course.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.lornenex.sporteducation.R

fun Context.launchMyCourseActivity(activity: Activity) {
    this.startActivity(Intent(this, MyCourseActivity::class.java))
    activity.overridePendingTransition(R.anim.activity_anim_in_right, R.anim.activity_anim_out_left)
}
