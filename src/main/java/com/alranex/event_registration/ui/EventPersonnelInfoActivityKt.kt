/*
 * Opens EventPersonnelInfoActivity from any Activity, passing the three ids under the extra keys
 * its initViews reads.
 */
@file:JvmName("EventPersonnelInfoActivityKt")

package com.alranex.event_registration.ui

import android.app.Activity
import android.content.Intent

fun Activity.startEventPersonnelInfoActivity(
    activityId: String,
    jgId: String,
    eventGroupId: String
) {
    val intent = Intent(this@startEventPersonnelInfoActivity, EventPersonnelInfoActivity::class.java)
    // This literal must match the key initViews reads.
    intent.putExtra("mActivityId", activityId)
    intent.putExtra(EventPersonnelInfoActivity.EVENT_GROUP_ID, eventGroupId)
    intent.putExtra(EventPersonnelInfoActivity.JG_ID, jgId)
    this@startEventPersonnelInfoActivity.startActivity(intent)
}
