/*
 * Starts the invoice form for a result under request code 3333; the form replies with RESULT_OK
 * plus the mInvoiceUrl and etInvoceTaiTou extras.
 */
@file:JvmName("OrderInvoiceInfoActivityKt")

package com.lornenex.module.viprenew.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

fun Context.startInvoiceInfo(
    activity: Activity,
    uid: String,
    invoiceUrl: String
) {
    val intent = Intent(this, OrderInvoiceInfoActivity::class.java).apply {
        putExtra("uid", uid)
        putExtra("mInvoiceUrl", invoiceUrl)
    }
    activity.startActivityForResult(intent, 3333)
}
