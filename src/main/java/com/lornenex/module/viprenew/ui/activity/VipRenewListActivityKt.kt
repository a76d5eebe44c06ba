/*
 * Extension that opens VipRenewListActivity from any Context using a plain Intent with no extras.
 */
@file:JvmName("VipRenewListActivityKt")

package com.lornenex.module.viprenew.ui.activity

import android.content.Context
import android.content.Intent

/**
 * 以 context 开头或是扩充 Context 的扩展函数写在这里
 */

fun Context.startVipRenewListActivity() {
    val intent = Intent(this, VipRenewListActivity::class.java)

    startActivity(intent)
}
