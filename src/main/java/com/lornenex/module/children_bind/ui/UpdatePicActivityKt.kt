/*
 * Starts UpdatePicActivity for toUid, building the intent from the receiver and delivering the
 * result to the given activity under request code 10000.
 */
@file:JvmName("UpdatePicActivityKt")

package com.lornenex.module.children_bind.ui

import android.app.Activity
import android.content.Context
import android.content.Intent

fun Context.startUpdatePicActivity(toUid: String, context: Activity) {
    val intent = Intent(this, UpdatePicActivity::class.java)
    intent.putExtra("TOUID", toUid)
    context.startActivityForResult(intent, 10000)
}
