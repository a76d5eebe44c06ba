/*
 * Adds a Context helper that opens PdfViewActivity with the URL to download and show.
 */
@file:JvmName("PdfViewActivityKt")

package com.lornenex.module.jiaolian

import android.content.Context
import android.content.Intent

fun Context.startPdfView(url: String) {
    val intent = Intent(this, PdfViewActivity::class.java)
    intent.putExtra("url", url)
    startActivity(intent)
}
