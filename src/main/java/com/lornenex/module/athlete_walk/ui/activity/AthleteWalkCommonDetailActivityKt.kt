/*
 * Launches the detail activity from any Context, passing the type that selects its content.
 */
@file:JvmName("AthleteWalkCommonDetailActivityKt")

package com.lornenex.module.athlete_walk.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startCommonDetail(type: String) {
	val intent = Intent(this, AthleteWalkCommonDetailActivity::class.java)
	intent.putExtra("type", type)
	startActivity(intent)
}
