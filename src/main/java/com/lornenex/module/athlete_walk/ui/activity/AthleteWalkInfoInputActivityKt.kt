/*
 * Opens the info input screen from any Context, passing the step number and athlete info id as
 * extras under the keys STEP and athlete_info_id.
 */
@file:JvmName("AthleteWalkInfoInputActivityKt")

package com.lornenex.module.athlete_walk.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startAthleteWalkInfoInput(step: Int, athleteInfoId: String) {
    this.apply {
        startActivity(Intent(this, AthleteWalkInfoInputActivity::class.java).apply {
            putExtra("STEP", step)
            putExtra("athlete_info_id", athleteInfoId)
        })
    }
}
