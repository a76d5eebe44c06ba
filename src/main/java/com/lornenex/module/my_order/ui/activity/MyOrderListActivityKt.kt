/*
 * Starts MyOrderListActivity from any Context; Java callers reach it as
 * MyOrderListActivityKt.launch.
 */
@file:JvmName("MyOrderListActivityKt")

package com.lornenex.module.my_order.ui.activity

import android.content.Context
import android.content.Intent

fun Context.launch() {
    val intent = Intent(this, MyOrderListActivity::class.java)
    this.startActivity(intent)
}
