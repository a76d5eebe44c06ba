/*
 * Gives any Context a one-call way to open AreaResourcesActivity.
 */
@file:JvmName("AreaResourcesActivityKt")

package com.lornenex.sporteducation.selfcenter.activitys

import android.content.Context
import android.content.Intent

/**
 * 启动入口
 */
fun Context.startAreaResourcesActivity() {
    startActivity(Intent(this, AreaResourcesActivity::class.java))
}
