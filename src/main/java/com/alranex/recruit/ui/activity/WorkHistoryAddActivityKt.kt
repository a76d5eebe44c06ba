/*
 * Opens WorkHistoryAddActivity from any Context and passes id as the work_experience_id extra,
 * which the activity loads on start.
 */
@file:JvmName("WorkHistoryAddActivityKt")

package com.alranex.recruit.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startWorkHistoryAddActivity(id: String) {
    this.startActivity(Intent(this, WorkHistoryAddActivity::class.java).apply {
        putExtra(WorkHistoryAddActivity.WORK_EXPERIENCE_ID, id)
    })
}
