/*
 * Opens MatchDetailActivity from any Context, passing the id under the "activity_id" extra that
 * initRequest reads.
 */
@file:JvmName("MatchDetailActivityKt")

package com.lornenex.module.registration_service.ui

import android.content.Context
import android.content.Intent

/**
 * 打开赛事详情页面
 */
fun Context.startMatchDetail(activityId: String) {
    this.startActivity(Intent(this, MatchDetailActivity::class.java).apply {
        putExtra("activity_id", activityId)
    })
}
