/*
 * Opens CoachVIPInfoShowActivity and passes the target user id under the "touid" extra that the
 * activity reads.
 */
@file:JvmName("CoachVIPInfoShowActivityKt")

package com.lornenex.module.coach.ui.activity

import android.content.Context
import android.content.Intent

/**
 * VIP等级信息
 */
fun Context.startCoachVIPInfoShow(toUid: String) {
    var intent = Intent(this, CoachVIPInfoShowActivity::class.java)
    intent.putExtra("touid", toUid)
    startActivity(intent)
}
