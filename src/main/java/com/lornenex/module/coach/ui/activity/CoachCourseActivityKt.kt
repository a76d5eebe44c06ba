@file:JvmName("CoachCourseActivityKt")

package com.lornenex.module.coach.ui.activity

import android.content.Context
import android.content.Intent
import com.umeng.analytics.MobclickAgent

fun Context.trackEvent(even: String) {
    // The event ID is forwarded unchanged to the analytics SDK.
    MobclickAgent.onEvent(this, even)
}

/**
 * The plain form of trackEvent for callers that pass the context.
 */
@JvmName("trackEventOf")
fun trackEvent(context: Context, even: String) = context.trackEvent(even)

fun Context.startCoachCourseActivity() {
    // No new-task flag is added, so an Activity context is expected.
    startActivity(Intent(this, CoachCourseActivity::class.java))
}
