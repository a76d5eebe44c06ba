/*
 * Starts the not-checked show screen with applyId, SOURCE and the PAGE key. JvmName sets the Java
 * class name of this file's functions.
 */
@file:JvmName("AthleteDeclarationNotCheckShowActivityKt")

package com.lornenex.module.athlete_declaration.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startAthleteDeclarationNotCheckShowActivity(applyId: String, source: String, page: String) {
    val intent = Intent(this, AthleteDeclarationNotCheckShowActivity::class.java)
    intent.putExtra("applyId", applyId)
    intent.putExtra("SOURCE", source)
    intent.putExtra(AthleteDeclarationNotCheckShowActivity.PAGE, page)
    startActivity(intent)
}
