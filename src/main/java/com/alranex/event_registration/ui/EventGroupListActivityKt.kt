/*
 * Extension that starts the group list screen from any Context, passing both ids under the extra
 * keys it reads.
 */
@file:JvmName("EventGroupListActivityKt")

package com.alranex.event_registration.ui

import android.content.Context
import android.content.Intent

fun Context.startEventGroupListActivity(activityId: String, jgId: String) {
    startActivity(Intent(this, EventGroupListActivity::class.java).apply {
        putExtra("mActivityId", activityId)
        putExtra("mJgId", jgId)
    })
}
