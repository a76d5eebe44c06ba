/*
 * Lets any Context open LearningTimeActivity with one call, passing no extras.
 */
@file:JvmName("LearningTimeActivityKt")

package com.lornenex.module.post_train.ui

import android.content.Context
import android.content.Intent

fun Context.startLearningTimeActivity(){
    startActivity(Intent(this, LearningTimeActivity::class.java))
}
