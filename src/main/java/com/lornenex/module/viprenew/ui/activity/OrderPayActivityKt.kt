/*
 * Holds a process-wide isEnabled flag, true until set, and a Context extension that opens
 * OrderPayActivity with uid, order_number and order_to extras, any of which may be null.
 */
@file:JvmName("OrderPayActivityKt")

package com.lornenex.module.viprenew.ui.activity

import android.content.Context
import android.content.Intent

private var enabled = true

var isEnabled: Boolean
    get() = enabled
    set(value) {
        enabled = value
    }

fun Context.startOrderPay(uid: String?, orderNumber: String?, orderTo: String?) {
    val intent = Intent(this, OrderPayActivity::class.java).apply {
        putExtra("uid", uid)
        putExtra("order_number", orderNumber)
        putExtra("order_to", orderTo)
    }
    startActivity(intent)
}
