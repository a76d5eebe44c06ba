/*
 * Opens CoachGnTXMingXiActivity from any Context, passing type as the "type" extra.
 */
package com.lornenex.module.coach.gaoneng.activity

import android.content.Context
import android.content.Intent

fun Context.startMingXi(type: String) {
    val intent = Intent(this, CoachGnTXMingXiActivity::class.java)
    intent.putExtra("type", type)
    startActivity(intent)
}
