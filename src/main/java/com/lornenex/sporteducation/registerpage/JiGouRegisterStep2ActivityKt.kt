/*
 * Provides a Context extension that opens JiGouRegisterStep2Activity with no extras.
 */
@file:JvmName("JiGouRegisterStep2ActivityKt")

package com.lornenex.sporteducation.registerpage

import android.content.Context
import android.content.Intent

/**
 * 打开机构注册第二步页面
 */
fun Context.startJiGouRegisterStep2() {
    startActivity(Intent(this, JiGouRegisterStep2Activity::class.java))
}
