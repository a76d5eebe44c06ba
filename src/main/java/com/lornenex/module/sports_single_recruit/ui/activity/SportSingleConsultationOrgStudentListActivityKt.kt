/*
 * Adds a Context extension that opens the organization student list screen with a target uid and a
 * starting tab.
 */
@file:JvmName("SportSingleConsultationOrgStudentListActivityKt")

package com.lornenex.module.sports_single_recruit.ui.activity

import android.content.Context
import android.content.Intent

/**
 * The extra keys "TOUID" and "tabPosition" must match the keys the started screen reads.
 */
fun Context.startOrgStudentListActivity(toUid: String, tabPosition: Int){
        Intent(this, SportSingleConsultationOrgStudentListActivity::class.java).apply {
            putExtra("TOUID", toUid)
            putExtra("tabPosition", tabPosition)
        }.run {
            startActivity(this)
        }
}
