package com.alranex.recruit.ui.activity

import android.content.Context
import android.content.Intent

/**
 * Uses the same "touid" extra key as the manager list.
 */
fun Context.startRecruitListSearchActivity(toUid: String) {
    val aIntent = Intent(this, RecruitListSearchActivity::class.java)
    aIntent.putExtra("touid", toUid)

    startActivity(aIntent)
}
