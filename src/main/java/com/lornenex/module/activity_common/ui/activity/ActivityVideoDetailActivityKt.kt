/*
 * Opens ActivityVideoDetailActivity from any Context, passing the video id, a comments-click flag
 * and a playback position as intent extras.
 */
@file:JvmName("ActivityVideoDetailActivityKt")

package com.lornenex.module.activity_common.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startVideoDetailActivity(videoId: String,isClickComments:Boolean,progress:Long){
    val intent=Intent(this,ActivityVideoDetailActivity::class.java)
    intent.putExtra("videoid",videoId)
    intent.putExtra("isClickComments",isClickComments)
    intent.putExtra("CURRENT_PROGRESS",progress)
    startActivity(intent)
}
