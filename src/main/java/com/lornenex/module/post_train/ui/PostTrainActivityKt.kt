/*
 * Lets any Context open PostTrainActivity with one call, without extras.
 */
@file:JvmName("PostTrainActivityKt")

package com.lornenex.module.post_train.ui

import android.content.Context
import android.content.Intent

fun Context.startPostTrainActivity() {
    startActivity(Intent(this, PostTrainActivity::class.java))
}
