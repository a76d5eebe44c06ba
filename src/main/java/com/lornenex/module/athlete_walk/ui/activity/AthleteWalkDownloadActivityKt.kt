/*
 * Lets any Context open the download screen with an explicit intent that carries no extras.
 */
@file:JvmName("AthleteWalkDownloadActivityKt")

package com.lornenex.module.athlete_walk.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startAthleteWalkDownloadActivity() {
    startActivity(Intent(this, AthleteWalkDownloadActivity::class.java))
}
