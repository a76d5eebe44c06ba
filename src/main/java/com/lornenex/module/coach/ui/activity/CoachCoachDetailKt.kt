/*
 * Opens CoachCoachDetailActivity, passing coachId under the "id" extra that its initViews copies
 * into the presenter.
 */
@file:JvmName("CoachCoachDetailKt")

package com.lornenex.module.coach.ui.activity

import android.content.Context
import android.content.Intent

/**
 * 教练信息
 */
fun Context.openCoachDetail(coachId:String){
    val intent = Intent(this,CoachCoachDetailActivity::class.java)
    intent.putExtra("id",coachId)
    startActivity(intent)
}
