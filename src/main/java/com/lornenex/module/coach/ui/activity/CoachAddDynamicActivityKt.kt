/*
 * Extension functions on Context that launch CoachAddDynamicActivity with different sets of intent
 * extras. openAddDynamic and openAddDynamicWithTitle start it directly. openAddDynamicForResult
 * and openAddDynamicWithFlag start it for a result with request code 1000 when the context is an
 * Activity, and otherwise fall back to a new-task start.
 */
@file:JvmName("CoachAddDynamicActivityKt")

package com.lornenex.module.coach.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

fun Context.openAddDynamic(
    courseId: String,
    courseTitle: String,
    isShowAt: Boolean = true,
    isShowPf: Boolean = false,
    isMyBuy: Boolean? = false,
    xueyuanUid: String? = null,
    contextId: String? = null,
) {
    val intent = Intent(this, CoachAddDynamicActivity::class.java)
    intent.putExtra("courseId", courseId)
    intent.putExtra("courseTitle", courseTitle)
    intent.putExtra("isShowAt", isShowAt)
    intent.putExtra("isShowPf", isShowPf)
    // Null optional arguments leave their extras out of the intent entirely instead of writing a
    // null value.
    if (isMyBuy != null) {
        intent.putExtra("isMyBuy", isMyBuy)

    }
    if (xueyuanUid != null) {
        intent.putExtra("xueyuanUid", xueyuanUid)

    }
    if (contextId != null) {
        intent.putExtra("ContextId", contextId)

    }
    startActivity(intent)
}

fun Context.openAddDynamicForResult() {
    val intent = Intent(this, CoachAddDynamicActivity::class.java)
    // Only an Activity can receive a result. Other contexts need FLAG_ACTIVITY_NEW_TASK to start
    // an activity at all, and they get no result back.
    if (this is Activity) {
        startActivityForResult(intent, 1000);

    } else {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)

    }
}

fun Context.openAddDynamicWithTitle(title: String, id: String) {
    val intent = Intent(this, CoachAddDynamicActivity::class.java)
    intent.putExtra("title", title)
    intent.putExtra("id", id)
    startActivity(intent)

}

fun Context.openAddDynamicWithFlag() {
    val intent = Intent(this, CoachAddDynamicActivity::class.java)
    intent.putExtra("1", true)

    if (this is Activity) {
        startActivityForResult(intent, 1000)

    } else {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)

    }
}
