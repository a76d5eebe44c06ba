/*
 * Opens CoachSearchActivity without the "source" extra and plays the slide animation, under a
 * fixed JVM class name.
 */
@file:JvmName("CoachSearchActivityKt")

package com.lornenex.module.coach.ui.activity

import android.app.Activity
import android.content.Intent
import com.lornenex.sporteducation.R

fun Activity.startCoachSearchActivity(){
    val intent = Intent(this,CoachSearchActivity::class.java)
    startActivity(intent)
    overridePendingTransition(R.anim.activity_anim_in_right, R.anim.activity_anim_out_left)
}
