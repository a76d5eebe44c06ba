/*
 * Opens the notice list for a given uid, passing it as the "UID" extra.
 */
@file:JvmName("NoticeListActivityKt")

package com.lornenex.module.user_space.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startNoticeList(uid: String) {
    startActivity(Intent(this, NoticeListActivity::class.java).apply {
        putExtra("UID", uid)
    })
}
