package com.lornenex.module.athlete_declaration.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startAthleteDeclarationApplyMainActivity() {
    // No extras are passed, so the target gets nothing from this intent.
    startActivity(Intent(this, AthleteDeclarationApplyMainActivity::class.java))
}
