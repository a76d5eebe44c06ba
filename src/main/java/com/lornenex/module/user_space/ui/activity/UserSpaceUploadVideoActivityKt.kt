/*
 * Starts ActivityUploadVideoActivity for a result from a given Activity.
 */
@file:JvmName("UserSpaceUploadVideoActivityKt")

package com.lornenex.module.user_space.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.lornenex.module.activity_common.ui.activity.ActivityUploadVideoActivity

/**
 * The receiver Context builds the Intent, while the Activity argument starts it with request code
 * 200.
 */
fun Context.openUploadVideoForResult(context: Activity) {
    context.startActivityForResult(
        Intent(this, ActivityUploadVideoActivity::class.java),
        200
    )
}
