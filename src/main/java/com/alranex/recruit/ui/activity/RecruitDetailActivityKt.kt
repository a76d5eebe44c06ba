/*
 * Starts RecruitDetailActivity, passing the id as an extra under the lower-case literal key
 * position_id.
 */
@file:JvmName("RecruitDetailActivityKt")

package com.alranex.recruit.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startRecruitDetailActivity(id: String) {
    val intent = Intent(this, RecruitDetailActivity::class.java)
    intent.putExtra("position_id", id)
    startActivity(intent)
}
