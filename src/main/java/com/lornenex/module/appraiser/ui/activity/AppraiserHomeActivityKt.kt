/*
 * Starts AppraiserHomeActivity with source and activityId under the same extra keys that initViews
 * reads.
 */
@file:JvmName("AppraiserHomeActivityKt")

package com.lornenex.module.appraiser.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startAppraiserHome(source: String, activityId: String) {
    val intent = Intent(this, AppraiserHomeActivity::class.java)
    intent.putExtra("SOURCE", source)
    intent.putExtra("action_id", activityId)
    startActivity(intent)
}
