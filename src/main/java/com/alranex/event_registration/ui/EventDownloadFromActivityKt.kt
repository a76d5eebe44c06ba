/*
 * Adds a Context extension that opens the export list screen, passing the three ids under the
 * extra keys that initViews reads.
 */
@file:JvmName("EventDownloadFromActivityKt")

package com.alranex.event_registration.ui

import android.content.Context
import android.content.Intent

fun Context.startEventDownloadFromActivity(activityId: String, jgId: String, eventGroupId: String){
    val intent = Intent(this, EventDownloadFromActivity::class.java)
    intent.putExtra("mActivityId", activityId)
    intent.putExtra("event_group_id", eventGroupId)
    intent.putExtra("mJgId", jgId)
    startActivity(intent)
}
