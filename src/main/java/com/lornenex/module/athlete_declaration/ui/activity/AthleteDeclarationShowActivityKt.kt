/*
 * Launch helper that puts the apply id, source and one-based page into the extras the show
 * activity reads, then starts it; page defaults to "1", the first tab.
 */
@file:JvmName("AthleteDeclarationShowActivityKt")

package com.lornenex.module.athlete_declaration.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startAthleteDeclarationShowActivity(applyId: String, source: String, page: String = "1") {
    val intent = Intent(this, AthleteDeclarationShowActivity::class.java)
    intent.putExtra(AthleteDeclarationShowActivity.APPLYID, applyId)
    intent.putExtra(AthleteDeclarationShowActivity.SOURCE, source)
    intent.putExtra(AthleteDeclarationShowActivity.PAGE, page)
    startActivity(intent)
}
