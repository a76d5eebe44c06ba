/*
 * Starts RecruitListActivity, passing the target uid as an extra under the literal key touid.
 */
@file:JvmName("RecruitListActivityKt")

package com.alranex.recruit.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startRecruitListActivity(toUid:String) {
    val intent = Intent(this, RecruitListActivity::class.java)
    intent.putExtra("touid", toUid)
    startActivity(intent)
}
