/*
 * Gives other code a Context extension that opens the first find-account screen.
 */
@file:JvmName("AccountFindFristActivityKt")

package com.lornenex.module.authentication.ui.activity

import android.content.Context
import android.content.Intent

/**
 * 打开找回账号第一步页面
 */
fun Context.startAccountFindFrist() {
    startActivity(Intent(this, AccountFindFristActivity::class.java))
}
