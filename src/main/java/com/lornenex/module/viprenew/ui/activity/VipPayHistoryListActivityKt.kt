/*
 * Adds a Context extension that opens the VIP payment history list with a new Intent carrying no
 * extras.
 */
@file:JvmName("VipPayHistoryListActivityKt")

package com.lornenex.module.viprenew.ui.activity

import android.content.Context
import android.content.Intent

/**
 * Navigation method for starting the activity.
 */
fun Context.startVipPayHistoryListActivity() {
    startActivity(Intent(this, VipPayHistoryListActivity::class.java))
}
