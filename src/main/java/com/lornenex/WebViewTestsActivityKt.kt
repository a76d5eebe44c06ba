/*
 * Lets any Context open the web view test screen with an explicit Intent.
 */
@file:JvmName("WebViewTestsActivityKt")

package com.lornenex

import android.content.Context
import android.content.Intent

fun Context.startWebViewTestsActivity() {
    startActivity(Intent(this, WebViewTestsActivity::class.java))
}
