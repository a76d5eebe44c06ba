/*
 * Provides a Context extension that opens JiGouRegisterStep3Activity, passing the uid string under
 * the "strUid" extra.
 */
@file:JvmName("JiGouRegisterStep3ActivityKt")

package com.lornenex.sporteducation.registerpage

import android.content.Context
import android.content.Intent

/**
 * 打开机构注册第三步页面
 */
fun Context.startJiGouRegisterStep3(strUid: String) {
    startActivity(Intent(this, JiGouRegisterStep3Activity::class.java).also { it.putExtra("strUid", strUid) })
}
