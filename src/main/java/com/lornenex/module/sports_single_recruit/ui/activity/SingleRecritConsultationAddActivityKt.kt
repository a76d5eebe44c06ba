/*
 * Opens SingleRecritConsultationAddActivity with the recipient uid under TOUID, the key its
 * initViews reads back into toUid.
 */
@file:JvmName("SingleRecritConsultationAddActivityKt")

package com.lornenex.module.sports_single_recruit.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startSingleRecritConsultationAddActivity(toUid: String) {
    val intent = Intent(this, SingleRecritConsultationAddActivity::class.java)
    intent.putExtra("TOUID", toUid)
    startActivity(intent)
}
