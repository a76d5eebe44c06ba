/*
 * Adds an Activity extension that opens the topic search screen with the same slide transition the
 * screen uses when it closes.
 */
@file:JvmName("CoachTopicSearchActivityKt")

package com.lornenex.module.coach.ui.activity

import android.app.Activity
import android.content.Intent
import com.lornenex.sporteducation.R

fun Activity.startCoachTopicSearch() {
    startActivity(Intent(this, CoachTopicSearchActivity::class.java))
    overridePendingTransition(R.anim.activity_anim_in_right, R.anim.activity_anim_out_left)
}
