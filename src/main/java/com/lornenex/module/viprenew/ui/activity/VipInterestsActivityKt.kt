/*
 * Adds Context extensions that launch NewVipHomeActivity with a new Intent, one overload taking a
 * string and one taking nothing.
 */
@file:JvmName("VipInterestsActivityKt")

package com.lornenex.module.viprenew.ui.activity

import android.content.Context
import android.content.Intent
import com.lornenex.module.newvip.NewVipHomeActivity

/**
 * Navigation method for starting the activity.
 */
fun Context.startVipHomeActivity(vipinfo: String) {
    startActivity(Intent(this, NewVipHomeActivity::class.java))
}

fun Context.startVipHomeActivity() {
    startActivity(Intent(this, NewVipHomeActivity::class.java))
}
