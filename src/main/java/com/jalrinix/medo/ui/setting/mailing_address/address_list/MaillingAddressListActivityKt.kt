/*
 * Provides the shared pay-order extra key and a helper that opens the address list so an address
 * can be picked and returned.
 */
@file:JvmName("MaillingAddressListActivityKt")

package com.jalrinix.medo.ui.setting.mailing_address.address_list

import android.app.Activity
import android.content.Context
import android.content.Intent

private val KEY_FROM_PAY_ORDER = "KEY_FROM_PAY_ORDER"

fun getKeyFromPayOrder(): String {
    return KEY_FROM_PAY_ORDER
}

fun Context.startForPayOrder(activity: Activity) {
    val intent = Intent(this, MaillingAddressListActivity::class.java)
    intent.putExtra(KEY_FROM_PAY_ORDER, true)
    // The caller must check request code 222 in onActivityResult; the result carries address_id,
    // address_content, TEL and NAME.
    activity.startActivityForResult(intent, 222)
}
