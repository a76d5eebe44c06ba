/*
 * Launches LeavingMessageActivity with the deliver and position ids stored under that activity's
 * own extra keys, which its submit handler reads back.
 */
@file:JvmName("LeavingMessageActivityKt")

package com.alranex.recruit.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startLeavingMessageActivity(deliver_id:String,position_id:String) {
    val intent = Intent(this, LeavingMessageActivity::class.java)
    intent.putExtra(LeavingMessageActivity.DELIVER_ID, deliver_id)
    intent.putExtra(LeavingMessageActivity.POSITION_ID, position_id)
    startActivity(intent)
}
