/*
 * Opens a URL in whichever app handles ACTION_VIEW for it, and shows a toast instead when the URL
 * is empty or the launch throws.
 */
@file:JvmName("OpenFileWebViewActivityKt")

package com.lornenex.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.lornenex.baselib.utils.showToast

fun Context.startOpenFileWebViewActivity(url: String) {
    if (TextUtils.isEmpty(url)) {
        showToast("链接不能为空")
    } else {
        try {
            val uri = Uri.parse(url)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("链接异常")
        }
    }
}
