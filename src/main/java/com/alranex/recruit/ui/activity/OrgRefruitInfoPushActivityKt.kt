/*
 * Starts OrgRefruitInfoPushActivity, passing the id as an extra under the upper-case literal key
 * POSITION_ID.
 */
@file:JvmName("OrgRefruitInfoPushActivityKt")

package com.alranex.recruit.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startOrgRefruitInfoPushActivity(id:String) {
    val intent = Intent(this, OrgRefruitInfoPushActivity::class.java)
    intent.putExtra("POSITION_ID", id)
    startActivity(intent)
}
