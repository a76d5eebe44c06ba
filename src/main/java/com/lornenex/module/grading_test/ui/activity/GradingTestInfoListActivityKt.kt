/*
 * Opens the grading test info list screen from any Context, passing the guardian flag and login
 * uid to it as string extras on the intent.
 */
@file:JvmName("GradingTestInfoListActivityKt")

package com.lornenex.module.grading_test.ui.activity

import android.content.Context
import android.content.Intent

/**
 * 启动分级测试信息列表界面
 */
fun Context.startGradingTestInfoList(loginUid: String, isGuardian: String) {
    val intent = Intent(this, GradingTestInfoListActivity::class.java).apply {
        putExtra("isGuardian", isGuardian)
        putExtra("login_uid", loginUid)
    }
    startActivity(intent)
}
