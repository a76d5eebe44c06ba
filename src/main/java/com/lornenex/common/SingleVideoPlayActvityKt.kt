/*
 * Starts SingleVideoPlayActvity with both URLs as extras; callers pass the cover URL first and the
 * video URL second.
 */
@file:JvmName("SingleVideoPlayActvityKt")

package com.lornenex.common

import android.content.Context
import android.content.Intent

fun Context.startSingleVideoPlayActvity(coverUrl: String, videoUrl: String) {
    val intent = Intent(this, SingleVideoPlayActvity::class.java)
    intent.putExtra(SingleVideoPlayActvity.VIDEO_URL, videoUrl)
    intent.putExtra(SingleVideoPlayActvity.VIDEO_COVER, coverUrl)
    startActivity(intent)
}
