/*
 * Opens ActivityUploadVideoActivity with tips as its "tip" extra and waits for its result under
 * request code 200.
 */
@file:JvmName("ActivityUploadVideoActivityKt")

package com.lornenex.module.activity_common.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

    fun Context.startUploadVideo(context: Activity, tips:String){
        val intent = Intent(this, ActivityUploadVideoActivity::class.java)
        intent.putExtra("tip",tips)
        context.startActivityForResult(intent, 200)
    }
