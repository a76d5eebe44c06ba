/*
 * Launches ActivityVoteNewActivity from any Context with an intent that carries no extras.
 */
@file:JvmName("ActivityVoteNewActivityKt")

package com.lornenex.module.activity_common.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startVoteNewActivity(){
    val intent=Intent(this,ActivityVoteNewActivity::class.java)
    startActivity(intent)
}
