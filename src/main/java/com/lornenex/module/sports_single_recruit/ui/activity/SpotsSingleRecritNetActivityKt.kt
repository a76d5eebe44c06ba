/*
 * Extension that starts SpotsSingleRecritNetActivity from any Context, with an intent carrying no
 * extras.
 */
@file:JvmName("SpotsSingleRecritNetActivityKt")

package com.lornenex.module.sports_single_recruit.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startSingleRecritNetActivity() {
    startActivity(Intent(this, SpotsSingleRecritNetActivity::class.java))
}
