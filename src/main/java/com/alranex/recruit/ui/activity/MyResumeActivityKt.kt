/*
 * Starts MyResumeActivity on the given tab index, which is stored under
 * MyResumeActivity.CURRENTTAB.
 */
@file:JvmName("MyResumeActivityKt")

package com.alranex.recruit.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startMyResumeActivity(currentTab:Int) {
    val intent = Intent(this, MyResumeActivity::class.java)
    intent.putExtra(MyResumeActivity.CURRENTTAB, currentTab)
    startActivity(intent)
}
